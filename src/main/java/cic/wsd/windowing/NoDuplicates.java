/*
 * Rejects a candidate whose lemma already appears in the window, so a lemma is not repeated there.
 */
package cic.wsd.windowing;

import cic.wsd.semcor.AmbiguousWord;

import java.util.ArrayList;

public class NoDuplicates extends Condition
{
	
	public NoDuplicates(String parameter) throws Exception
	{
		super(parameter, "NoDuplicates");				
	}

	@Override
	public boolean satisfiesCondition(AmbiguousWord target, AmbiguousWord possibleWord, ArrayList<AmbiguousWord> window) 
	{	
		// Linear scan; an empty window always passes.
		for(AmbiguousWord word:window) if (word.getLemma().equals(possibleWord.getLemma())) return false; 
		return true; 
	}
}
