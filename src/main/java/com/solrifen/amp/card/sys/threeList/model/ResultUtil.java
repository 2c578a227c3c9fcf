/*
 * Shared constants for ListCard's template binding. The nested interfaces group the string codes
 * it compares against ConfigInfo values.
 */
package com.solrifen.amp.card.sys.threeList.model;

public class ResultUtil{
	public static int NUM=6;
	public static int HEIGHT=466;
	public static int ZERO=0;
	
	public interface TASK_TYPE{
		public static String TODO = "1";
		public static String DONE = "2";
		public static String MYTASK = "3";
	}
	
	/**
	 * handleCheckBoxData matches these codes by substring against the configure string, not by
	 * equality.
	 */
	public interface CHECKED_FLAG{
		public static String FWZT = "0";
		public static String ZRBM= "1";
		public static String FWSXTB = "2";
	}
	
	public interface RADIO_FLAG{
		public static String YES="1";
		public static String NO="0";
	}
	
	public interface HEIGHT_TYPE{
		public static String ZSYWZDXZ = "1";
		public static String ZSYYZDXZ = "2";
		public static String GDGD = "3";
	}
}
