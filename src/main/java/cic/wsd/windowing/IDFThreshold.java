/*
 * Admits a candidate word only if its IDF reaches a threshold parsed from the first parameter.
 */
package cic.wsd.windowing;

import cic.wsd.semcor.AmbiguousWord;

import java.util.ArrayList;

public class IDFThreshold extends Condition
{
	double IDF;
	
	public IDFThreshold(String parameter) throws Exception
	{
		super(parameter, "IDFThreshold"); 
		this.IDF=Double.parseDouble(parameters.get(0));		
	}
	
	@Override
	public boolean satisfiesCondition(AmbiguousWord target, AmbiguousWord possibleWord, 	ArrayList<AmbiguousWord> window) 
	{
		// Inclusive: an IDF equal to the threshold passes.
		if(possibleWord.getIDF()>=IDF) return true; 
		else return false; 	
	}	
}
