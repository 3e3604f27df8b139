/*
 * Admits a candidate whose combined synonym and hypernym list overlaps the target's by a Jaccard
 * index strictly above a threshold from the first parameter.
 */
package cic.wsd.windowing;

import cic.wsd.semcor.AmbiguousWord;
import cic.wsd.semcor.Util;

import java.util.ArrayList;

public class VascilescuLexicalChain extends Condition
{
	double J; 
	
	public VascilescuLexicalChain(String parameter) throws Exception
	{
		super(parameter, "VascilescuLexicalChain"); 
		J=Double.parseDouble(parameters.get(0));
	}
	
	/**
	 * Counts distinct target words also found in possibleWords and divides by the distinct union
	 * size; e.g. {a,b} and {b,c} give 1/3.
	 */
	public double Jaccard(ArrayList<String> targetWords, ArrayList<String> possibleWords)
	{
		ArrayList<String> union=new ArrayList<>(); 
		union.addAll(targetWords); 
		union.addAll(possibleWords);
		union=Util.removeDuplicates(union);
			
		double intersection=0; 
		for(String word:Util.removeDuplicates(targetWords))
		{
			if (possibleWords.contains(word)) intersection++; 
		}
		
		
		// If the union comes back empty, 0.0/0 is NaN, and NaN > J is false, so the candidate is
		// rejected.
		return (intersection/union.size());	
	}
	
	
	@Override
	public boolean satisfiesCondition(AmbiguousWord target, AmbiguousWord possibleWord, ArrayList<AmbiguousWord> window) 
	{		
		ArrayList<String> targetWords=new ArrayList<>(); 
		targetWords.addAll(target.getPossibleSynonyms()); 
		targetWords.addAll(target.getPossibleHypernyms());
		
		ArrayList<String> possibleWords=new ArrayList<>(); 
		possibleWords.addAll(possibleWord.getPossibleSynonyms()); 
		possibleWords.addAll(possibleWord.getPossibleHypernyms());
		
		if (Jaccard(targetWords, possibleWords)>J) return true; 
		else return false; 
	}
}
