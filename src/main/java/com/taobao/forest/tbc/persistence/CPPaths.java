/*
 * Holds a two-part integer key, c then p, and exposes it through the Paths interface by index and
 * size. Two instances with the same c and p compare equal and hash alike.
 */
package com.taobao.forest.tbc.persistence;

import com.taobao.tbc.persistence.Paths;

import java.io.Serializable;

public class CPPaths implements Paths<Integer>, Serializable {
	private static final long serialVersionUID = -5443640349027051109L;
	private int c;
	private int p;
	
	public CPPaths(int c, int p){
		this.c = c;
		this.p = p;
	}
	
	public Integer get(int i) {
		// Index 0 gives c, and every other index, not just 1, gives p.
		if(i==0) return this.c;
		else return this.p;
	}

	public int size() {
		return 2;
	}
	
	@Override
	public int hashCode() {
		// The hash is the sum of both parts, so (1,2) and (2,1) share hash 3 but differ under
		// equals.
		return this.c + this.p;
	}
	
	@Override
	public boolean equals(Object obj) {
		CPPaths that = (CPPaths)obj;
		
		if(that.p == this.p && that.c == this.c) return true;
		else return false;
	}
}
