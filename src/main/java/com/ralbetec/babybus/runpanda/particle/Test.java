/*
 * Empty class whose only member is a no-argument constructor that does nothing.
 */
package com.ralbetec.babybus.runpanda.particle;

public class Test {
	
	
	public Test(){
		
	}
	
}
