/*
 * Rejects a candidate that shares the target's lemma, keeping the target word out of its own
 * context.
 */
package cic.wsd.windowing;

import cic.wsd.semcor.AmbiguousWord;

import java.util.ArrayList;

public class NoTarget extends Condition
{	
	public NoTarget(String parameter) throws Exception
	{
		super(parameter, "NoTarget");				
	}

	@Override
	public boolean satisfiesCondition(AmbiguousWord target, AmbiguousWord possibleWord, ArrayList<AmbiguousWord> window) 
	{	
		// Lemmas compare case-sensitively via equals.
		if (target.getLemma().equals(possibleWord.getLemma())) return false; 
		else return true;		
	}
}
