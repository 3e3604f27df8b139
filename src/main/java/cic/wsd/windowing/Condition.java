/*
 * Base for rules that decide whether a candidate word may join a target word's context window;
 * parameters arrive as one comma-separated string.
 */
package cic.wsd.windowing;

import cic.wsd.semcor.AmbiguousWord;

import java.util.ArrayList;

public abstract class Condition
{
	ArrayList<String> parameters;
	String name; 
	
	public  Condition(String parameter, String name) throws Exception
	{
		this.name=name;
		// parameters are given as a comma-separated list
		String[] values=parameter.split(",");
		parameters=new ArrayList<>(values.length);
		for(String value:values) parameters.add(value); 		
	}
	
	/**
	 * Returns true when possibleWord passes this rule for target, given the current window.
	 */
	public abstract boolean satisfiesCondition(AmbiguousWord target, AmbiguousWord possibleWord, ArrayList<AmbiguousWord> window);
	
	@Override
	public String toString()
	{
		return name; 
	}
	
}
