/*
 * Flattens a letter-grouped brand list into rows where each new first letter gets a header item
 * ahead of its brands, and records each letter and its header's row in two parallel lists. Header
 * items have no brand, so they report view type 1, which is pinned and tinted. The parallel lists
 * serve the SectionIndexer calls, so a section index, its letter and its header row stay aligned.
 */
package com.jalnotro.carhelper.myCar.brand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.bean.CarBrand;
import com.jalnotro.carhelper.view.PinnedSectionListView.PinnedSectionListAdapter;

import java.util.ArrayList;

/**
 * Brands under a pinned header row (view type 1) per first letter. The brands must come grouped by
 * letter, as loadCarBrands orders them. The sections are the letters, for the SideBar.
 */
public class BrandIndexAdapter extends ArrayAdapter<BrandIndexAdapter.BrandItem>
        implements PinnedSectionListAdapter, SectionIndexer {

    /**
     * A header row has no brand.
     */
    public static class BrandItem {
        public final CarBrand brand;
        final String text;

        BrandItem(String text, CarBrand brand) {
            this.text = text;
            this.brand = brand;
        }

        @Override
        public String toString() {
            // ArrayAdapter shows this text in the row, so a header shows its letter and a brand
            // row its name.
            return text;
        }
    }

    private final ArrayList<String> letters = new ArrayList<>();
    private final ArrayList<Integer> letterPositions = new ArrayList<>();

    public BrandIndexAdapter(Context context, ArrayList<CarBrand> carBrands) {
        super(context, R.layout.simple_list_item_1);
        for (CarBrand carBrand : carBrands) {
            // A header is added only when the letter differs from the previous brand's: brands A1,
            // A2, B1 give rows A, A1, A2, B, B1, letters [A, B] and positions [0, 3].
            if (letters.isEmpty() || !letters.get(letters.size() - 1).equals(carBrand.getFirstChar())) {
                letters.add(carBrand.getFirstChar());
                // The count is read before the header is added, so it is the header's own row
                // index.
                letterPositions.add(getCount());
                add(new BrandItem(carBrand.getFirstChar(), null));
            }
            add(new BrandItem(carBrand.getBrandName(), carBrand));
        }
    }

    public BrandItem getBrandItem(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setBackgroundResource(getItemViewType(position) == 1 ? R.color.cars_section_bg : android.R.color.white);
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).brand == null ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public Object[] getSections() {
        return letters.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return letterPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        // Scans to the last header at or before the position: with positions [0, 3], row 2 gives
        // section 0 and row 4 gives 1; an empty list gives 0.
        while (section + 1 < letterPositions.size() && letterPositions.get(section + 1) <= position) {
            section++;
        }
        return section;
    }
}
