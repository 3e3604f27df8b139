/*
 * Admits a candidate only when a configured disambiguation algorithm, using that word alone as
 * context, attempts the target.
 */
package cic.wsd.windowing;

import cic.wsd.disambiguation.WSDAlgorithm;
import cic.wsd.semcor.AmbiguousWord;

import java.util.ArrayList;

public class IsUseful extends Condition
{
	WSDAlgorithm algorithm; 

	public IsUseful(String parameter) throws Exception
	{
		super(parameter, "IsUseful"); 		
		// first parameter: "AlgorithmClass" or "AlgorithmClass;params"
		String[] split=parameters.get(0).split(";");		
		// The class name is resolved within cic.wsd.disambiguation and needs a no-argument
		// constructor; lookup failures propagate from this constructor.
		algorithm=(WSDAlgorithm) Class.forName("cic.wsd.disambiguation."+split[0]).newInstance(); 		
		if (split.length>1) algorithm.setParams(split[1]);  				
	}

	@Override
	public boolean satisfiesCondition(AmbiguousWord target, AmbiguousWord possibleWord, ArrayList<AmbiguousWord> window) 
	{				
		ArrayList<AmbiguousWord> w=new ArrayList<>(1); 
		w.add(possibleWord);
		
		return algorithm.disambiguate(target, w).isAttempted(); 
	}
}
