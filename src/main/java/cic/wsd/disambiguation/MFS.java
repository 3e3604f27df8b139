/*
 * Ranks senses only by their listed order and ignores the window entirely.
 */
package cic.wsd.disambiguation;

import cic.wordnet.ParsedSynset;
import cic.wsd.semcor.AmbiguousWord;
import cic.wsd.testing.Decision;

import java.util.ArrayList;

public class MFS extends WSDAlgorithm {


	@Override
	public Decision disambiguate(AmbiguousWord target, ArrayList<AmbiguousWord> window) {
		ArrayList<ParsedSynset> senses ;
		Decision d;
		
		senses = target.getSenses();
		d = new Decision(target,window);
		
		for (int i = 0; i < senses.size(); i++){
			double w= 0;
			ArrayList<String> dwords = new ArrayList<String>();
			
			
			// Weights strictly decrease: senses 0, 1 and 2 get 0.5, 0.333 and 0.25, so sense 0
			// always has the largest weight.
			w = 1.0/(i+2);
			
			
			
			d.setSense(i, w,dwords);
		}
		
		
		
		d.calculateAnswer();
		
		return d;
	}

	@Override
	public String toString() {
		return "MFS";
	}

}
