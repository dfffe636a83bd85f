/*
 * Like CPPaths but with a three-part key c, p, v. It offers index access, a fixed size of three,
 * and equality on all three parts.
 */
package com.taobao.forest.tbc.persistence;

import com.taobao.tbc.persistence.Paths;

import java.io.Serializable;

public class CPVPaths implements Paths<Integer>, Serializable {
	private static final long serialVersionUID = -8640478607572508024L;
	private int c;
	private int p;
	private int v;
	
	public CPVPaths(int c, int p, int v){
		this.c = c;
		this.p = p;
		this.v = v;
	}
	
	public Integer get(int i) {
		// Index 0 gives c, 1 gives p, and any other index gives v.
		if(i==0) return this.c;
		else if (i==1) return this.p;
		else return this.v;
	}

	public int size() {
		return 3;
	}

	@Override
	public int hashCode() {
		// The hash is the sum of the parts, so equal keys always hash alike. (1,2,3) and (3,2,1)
		// collide at 6 without being equal.
		return this.c + this.p + this.v;
	}

	@Override
	public boolean equals(Object obj) {
		CPVPaths that = (CPVPaths)obj;
		
		if(that.v == this.v && that.p == this.p && that.c == this.c) return true;
		else return false;
	}
}
