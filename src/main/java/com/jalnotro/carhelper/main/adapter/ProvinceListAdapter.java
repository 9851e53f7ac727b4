/*
 * Builds a two-section list for choosing an area: a located-city section, then an all-areas
 * section of provinces or cities, each headed by a pinnable header row. The show methods put Item
 * lists into the sections map, keyed by section title, and buildList flattens the map into the
 * adapter in title order. showCityInfo replaces only the located section, so the other section
 * keeps what the last showProvinces or showCities call stored. Taps on the relocate label of the
 * located row go to the listener.
 */
package com.jalnotro.carhelper.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.bean.Area;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.ProvinceInfo;
import com.jalnotro.carhelper.main.bean.Item;
import com.jalnotro.carhelper.view.PinnedSectionListView.PinnedSectionListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProvinceListAdapter extends ArrayAdapter<Item> implements PinnedSectionListAdapter {

	/**
	 * These titles set both the display order and the map keys: located city first, then all
	 * cities.
	 */
	private static final String[] SECTION_TITLES = { "定位城市", "全部城市" };

	/**
	 * Holds Item objects that are reused across rebuilds; buildList rewrites their positions each
	 * time.
	 */
	Map<String, ArrayList<Item>> sections = new HashMap<String, ArrayList<Item>>();

	private int mode = 0;

	RelocateListener listener;

	public ProvinceListAdapter(Context context, int resource, int textViewResourceId, int mode) {
		super(context, resource, textViewResourceId);
		this.mode = mode;
	}

	public void setListener(RelocateListener listener) {
		this.listener = listener;
	}

	/**
	 * An empty hook, called for each header row only, with its section position, before the header
	 * is added.
	 */
	protected void onItemAdded(Item item, int position) {

	};

	public void setProvinces(ArrayList<ProvinceInfo> provinces) {
		showProvinces(provinces);
	}

	public void setCities(ArrayList<CityInfo> cities) {
		showCities(cities);
	}

	/**
	 * Must follow clear(), because it appends with add(). listPosition counts rows across both
	 * sections including headers: one located row and three provinces give 0 header, 1 located, 2
	 * header, 3 to 5 provinces. sectionPosition is always 0.
	 */
	private void buildList() {
		int position = 0;
		for (String sectionName : SECTION_TITLES) {

			// Section header (view type 1)
			Item section = new Item(Item.SECTION, sectionName);
			section.sectionPosition = 0;
			section.listPosition = position++;
			onItemAdded(section, section.sectionPosition);
			add(section);

			ArrayList<Item> items = sections.get(sectionName);
			// A section absent from the map still gets its header, just with no rows.
			if (items == null) {
				items = new ArrayList<Item>();
			}

			for (int j = 0; j < items.size(); j++, position++) {
				Item item = items.get(j);

				item.sectionPosition = 0;
				item.listPosition = position;
				add(item);
			}
		}
	}

	public void showCityInfo(CityInfo info) {
		// A null city is ignored and the list stays as it is.
		if (info != null) {
			clear();

			ArrayList<Item> cities = new ArrayList<Item>();
			cities.add(new Item(Item.ITEM, info.getName(), info, Item.OBJECT_TYPE_LOCATED));
			sections.put(SECTION_TITLES[0], cities);
			buildList();
			notifyDataSetChanged();
		}

	}

	public void showProvinces(ArrayList<ProvinceInfo> provinces) {
		clear();
		ArrayList<Item> recCities = new ArrayList<Item>() {
			{
				// A placeholder located row with empty text, shown as 无 until showCityInfo
				// replaces it.
				add(new Item(Item.ITEM, "", null, Item.OBJECT_TYPE_LOCATED));
			}
		};
		
		sections.put(SECTION_TITLES[0], recCities);

		ArrayList<Item> provinceList = new ArrayList<Item>();
		for (int i = 0; i < provinces.size(); i++) {
			provinceList.add(new Item(Item.ITEM, provinces.get(i).getName(), provinces.get(i), Item.OBJECT_TYPE_NORMAL));
		}
		sections.put(SECTION_TITLES[1], provinceList);

		buildList();
	}

	public void showCities(ArrayList<CityInfo> cities) {
		clear();

		// Same layout as showProvinces, with cities in the second section instead.
		ArrayList<Item> recCities = new ArrayList<Item>() {
			{
				add(new Item(Item.ITEM, "", null, Item.OBJECT_TYPE_LOCATED));
			}
		};
		
		sections.put(SECTION_TITLES[0], recCities);

		ArrayList<Item> cityList = new ArrayList<Item>();
		for (int i = 0; i < cities.size(); i++) {
			cityList.add(new Item(Item.ITEM, cities.get(i).getName(), cities.get(i), Item.OBJECT_TYPE_NORMAL));
		}
		sections.put(SECTION_TITLES[1], cityList);

		buildList();
	}

	@Override
	public int getItemViewType(int position) {
		// Item.type is returned as the view type, so it has to be below getViewTypeCount(), which
		// means 0 or 1.
		return getItem(position).type;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater li = LayoutInflater.from(getContext());
		View view = null;
		Item item = getItem(position);
		if (item.type == Item.SECTION) {
			view = li.inflate(R.layout.item_province_section, null);
			// The header height of 27 dp is converted to pixels for the current display density.
			float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getContext().getResources().getDisplayMetrics());
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) height));
			((TextView) view).setText(item.text);
		} else {
			view = li.inflate(R.layout.item_province_item, null);
			TextView tvProvince = (TextView) view.findViewById(R.id.tv_province);
			// Rows with empty text, such as the located placeholder, show 无 instead.
			if (TextUtils.isEmpty(item.text)) {
				tvProvince.setText("无");
			} else {
				tvProvince.setText(item.text);
			}

			// The arrow and relocate label start hidden and are shown only in the cases below.
			ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
			ivArrow.setVisibility(View.GONE);

			TextView tvRelocate = (TextView) view.findViewById(R.id.tv_relocate);
			tvRelocate.setVisibility(View.GONE);

			if (item.getObjectType() == Item.OBJECT_TYPE_NORMAL) {
				Area area = item.getArea();
				// Provinces that are not municipalities show an arrow to their cities
				if (area != null && area.getType() == 1) {
					// Area type 1 is cast to ProvinceInfo, so type 1 must be used only by
					// ProvinceInfo objects.
					ProvinceInfo province = (ProvinceInfo) area;
					if (!province.getIsDirectlyCity()) {
						ivArrow.setVisibility(View.VISIBLE);
					}
				}
			}

			if (item.getObjectType() == Item.OBJECT_TYPE_LOCATED) {
				tvRelocate.setVisibility(View.VISIBLE);
				tvRelocate.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The listener may be unset; the tap is then ignored.
						if (listener != null) {
							listener.onRelocate();
						}
					}
				});
			}

			// Only item rows carry their Item as a tag; header rows have none.
			view.setTag(item);
		}

		return view;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Only header rows use the pinned view type.
		return viewType == Item.SECTION;
	}

}
