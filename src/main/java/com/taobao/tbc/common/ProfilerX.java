/*
 * Accumulates timing totals per name for each thread and merges them into a text report. A thread
 * calls start to register its own totals map, then brackets a timed section with enter and
 * release; release adds the elapsed nanos and one count to that map. Recording happens only after
 * open has been called. dump sums every registered map and lists total nanos, count and average
 * milliseconds per name.
 */
package com.taobao.tbc.common;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 带积累效果的测试器
 *
 */
public abstract class ProfilerX {
	
	private static List<Map<String,TotalNanoTotalTimesPair>> nameTotalAll = new LinkedList<Map<String,TotalNanoTotalTimesPair>>();
	
	private static ThreadLocal<Map<String,TotalNanoTotalTimesPair>> nameTotalL = new ThreadLocal<Map<String,TotalNanoTotalTimesPair>>();
	
	/**
	 * One pending section per thread, so an enter nested inside another overwrites the outer
	 * start.
	 */
	private static ThreadLocal<NameNanoPair> nameNanoL = new ThreadLocal<NameNanoPair>();
	
	private static boolean open = false;
	
	public static void open() {
		open = true;
	}
	
	/**
	 * 开始一次累计操作
	 */
	public static void start() {
		// A new map replaces this thread's previous one, but older maps stay in nameTotalAll and
		// still count in dump.
		Map<String,TotalNanoTotalTimesPair> nameTotal = new HashMap<String,TotalNanoTotalTimesPair>();
		nameTotalL.set(nameTotal);
		synchronized (nameTotalAll) {
			nameTotalAll.add(nameTotal);
		}
	}
	
	public static void enter(String name) {
		if (open) {
			long nano = System.nanoTime();
			NameNanoPair nnp = new NameNanoPair();
			nnp.name = name;
			nnp.nano = nano;
			nameNanoL.set(nnp);
		}
	}
	
	public static void release() {
		if (open) {
			long nano = System.nanoTime();
			NameNanoPair nnp = nameNanoL.get();
			if (nnp == null) return;
			// start must have run on this thread first, since the totals map comes from
			// nameTotalL.
			TotalNanoTotalTimesPair total = get(nnp.name, nameTotalL.get());
			total.nano += (nano - nnp.nano);
			total.times += 1;
		}
	}
	
	/**
	 * Returns the existing total for name, or inserts and returns a new zeroed one.
	 */
	private static TotalNanoTotalTimesPair get(String name,Map<String,TotalNanoTotalTimesPair> nameTotal) {
		TotalNanoTotalTimesPair total = nameTotal.get(name);
		if (total == null) {
			total = new TotalNanoTotalTimesPair();
		}
		nameTotal.put(name, total);
		return total;
	}
	
	public static String dump() {
		Map<String,TotalNanoTotalTimesPair> nameTotalTotal = new HashMap<String,TotalNanoTotalTimesPair>();
		// The list is read under its lock, but other threads' maps are read without locking, so
		// running it while they are still recording can be inconsistent.
		synchronized (nameTotalAll) {
			for (Map<String,TotalNanoTotalTimesPair> nameTotal : nameTotalAll) {
				for (String name : nameTotal.keySet()) {
					TotalNanoTotalTimesPair total = nameTotal.get(name);
					TotalNanoTotalTimesPair totalTotal = get(name, nameTotalTotal);
					totalTotal.nano += total.nano;
					totalTotal.times += total.times;
				}
			}
		}
		StringBuilder sb = new StringBuilder();
		sb.append("\n");
		for (String name : nameTotalTotal.keySet()) {
			TotalNanoTotalTimesPair total = nameTotalTotal.get(name);
			sb.append(name);
			sb.append(" - nano : ");
			sb.append(total.nano);
			sb.append(" - times : ");
			sb.append(total.times);
			sb.append(" - average : ");
			// Average in milliseconds, e.g. 3000000 nanos over 2 times gives 3000000/2 = 1500000
			// by long division, then divided by 1000000.0 gives 1.5.
			sb.append(total.nano / total.times / 1000000.0D);
			sb.append("\n");
		}
		return sb.toString();
	}
	
	private static class TotalNanoTotalTimesPair {
		public long nano;
		public long times;
	}
	
	private static class NameNanoPair {
		public String name;
		public long nano;
	}

}
