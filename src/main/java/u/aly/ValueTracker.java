/*
 * Tracks one named value that the subclass supplies through getValue, keeping its latest state and
 * a short history of changes. load restores the state and the records for this domain from saved
 * TrackingData. Each update reads and normalizes the value, and if it differs from the stored one,
 * bumps the count and timestamp and appends an old-to-new record.
 */
package u.aly;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class ValueTracker {
    
	/** 记录列表保留的最大条数 */
	private final int maxRecords = 10;
	
	/** withinLimit() 允许的计数上限 */
	private final int maxCount = 20;
	
	/** 记录列表 */
	private List<ChangeRecord> records;
	
	/** 当前状态 */
	private ValueState state;
	
	/** 业务标识 */
    private final String domain;

    /**
     * @param name 业务标识
     */
    public ValueTracker(String name) {
    	this.domain = name;
    }

    /**
     * 值有变化时更新状态并追加一条记录
     * @return 是否有变化
     */
    private boolean updateState() {
    	// The previous value and count are read before state is updated, so the record can keep the
    	// old value.
    	String last = state == null ? null : state.getValue();
    	int sessionCount = state == null ? 0 : state.getCount();
    	String current = normalize(getValue());
    	// A value that normalizes to null never counts as a change, so a blank or "unknown"
    	// reading keeps the previous state.
    	if (current == null || current.equals(last)) {
    		return false;
    	}
    	if (state == null) {
    		state = new ValueState();
    	}
    	state.setValue(current);
    	state.setTimestamp(System.currentTimeMillis());
    	// The count carries over restored history: a loaded count of 3 makes the next change store
    	// 4.
    	state.setCount(++sessionCount);
    	ChangeRecord record = new ChangeRecord();
    	record.setDomain(domain);
    	record.setNewValue(current);
    	record.setOldValue(last);
    	record.setTimestamp(state.getTimestamp());
    	if (records == null)
    		records = new ArrayList<ChangeRecord>(2);
    	records.add(record);
    	// Drops the oldest record so at most ten remain; the eleventh change removes the first.
    	if (records.size() > maxRecords)
    		records.remove(0);
    	return true;
    }
    
    /**
     * 去掉首尾空白, 空串、"0" 和 "unknown" 返回 null
     */
    public String normalize(String s) {
        if (s != null) {
            s = s.trim();
            // Only the "unknown" check ignores case: " UNKNOWN " gives null, while " ab " gives
            // "ab".
            if (s.length() == 0 || "0".equals(s) || "unknown".equals(s.toLowerCase(Locale.US)))
            	return null;
        }
        return s;
    }
    
    public void setRecords(List<ChangeRecord> list) {
        records = list;
    }
    
    public void load(TrackingData distributions) {
    	// State is null when the saved map has no entry for this domain, and updateState then
    	// starts the count from 0.
    	state = distributions.getStates().get(domain);
    	List<ChangeRecord> list = distributions.getRecords();
    	if (list != null && list.size() > 0) {
    		if (records == null)
    			records = new ArrayList<ChangeRecord>();
    		for (ChangeRecord record : list) {
    			if (domain.equals(record.domain))
    				records.add(record);
    		}
    	}
    }

    public boolean update() {
        return updateState();
    }

    /**
     * 获取此业务的标识
     */
    public String getDomain() {
        return domain;
    }

    public boolean withinLimit() {
    	// Counts up to 20 pass; the 21st change makes this false.
    	return state == null || state.getCount() <= maxCount;
    }

    
    /**
     * 获取当前状态
     */
    public ValueState getState() {
        return state;
    }
    
    /**
     * 获取记录列表
     */
    public List<ChangeRecord> getRecords() {
        return records;
    }
    
    public abstract String getValue();

    
}
