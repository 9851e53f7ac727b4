package u.aly;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class a_2 {
    
	/** 记录列表保留的最大条数 */
	private final int a = 10;
	
	/** c() 允许的计数上限 */
	private final int b = 20;
	
	/** 记录列表 */
	private List<bm> d;
	
	/** 当前状态 */
	private bs e;
	
	/** 业务标识 */
    private final String c;

    /**
     * @param name 业务标识
     */
    public a_2(String name) {
    	this.c = name;
    }

    /**
     * 值有变化时更新状态并追加一条记录
     * @return 是否有变化
     */
    private boolean g() {
    	// The previous value and count are read before e is updated, so the record can keep the
    	// old value.
    	String last = e == null ? null : e.a();
    	int sessionCount = e == null ? 0 : e.d();
    	String current = a(f());
    	// A value that maps to null (blank, "0", "unknown") or matches the last one adds no record
    	// and leaves the count unchanged.
    	if (current == null || current.equals(last)) {
    		return false;
    	}
    	if (e == null) {
    		e = new bs();
    	}
    	e.a(current);
    	e.a(System.currentTimeMillis());
    	e.a(++sessionCount);
    	bm record = new bm();
    	record.a(c);
    	record.c(current);
    	record.b(last);
    	record.a(e.b());
    	if (d == null)
    		d = new ArrayList<bm>(2);
    	d.add(record);
    	// Drops the oldest entry once more than 10 are held, so at most 10 remain.
    	if (d.size() > a)
    		d.remove(0);
    	return true;
    }
    
    /**
     * 去掉首尾空白, 空串、"0" 和 "unknown" 返回 null
     */
    public String a(String s) {
        if (s != null) {
            s = s.trim();
            // Locale.US keeps the "unknown" match independent of the device language.
            if (s.length() == 0 || "0".equals(s) || "unknown".equals(s.toLowerCase(Locale.US)))
            	return null;
        }
        return s;
    }
    
    public void a(List<bm> list) {
        d = list;
    }
    
    /**
     * Only records tagged with this name are appended. Existing entries are kept and the 10-entry
     * cap is not applied here.
     */
    public void a(by distributions) {
    	e = distributions.a().get(c);
    	List<bm> list = distributions.b();
    	if (list != null && list.size() > 0) {
    		if (d == null)
    			d = new ArrayList<bm>();
    		for (bm record : list) {
    			if (c.equals(record.a))
    				d.add(record);
    		}
    	}
    }

    public boolean a() {
        return g();
    }

    /**
     * 获取此业务的标识
     */
    public String b() {
        return c;
    }

    /**
     * True while no state exists or the count is at most 20.
     */
    public boolean c() {
    	return e == null || e.d() <= b;
    }

    
    /**
     * 获取当前状态
     */
    public bs d() {
        return e;
    }
    
    /**
     * 获取记录列表
     */
    public List<bm> e() {
        return d;
    }
    
    public abstract String f();

    
}
