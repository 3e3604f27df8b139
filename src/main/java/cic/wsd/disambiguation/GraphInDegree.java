/*
 * Scores each sense by how many entries the inherited three-argument overlap adds to a per-sense
 * list, summed over every window word, and then lets Decision choose.
 */
package cic.wsd.disambiguation;

import cic.wordnet.ParsedSynset;
import cic.wsd.semcor.AmbiguousWord;
import cic.wsd.testing.Decision;

import java.util.ArrayList;

public class GraphInDegree extends WSDAlgorithm {

	@Override
	public Decision disambiguate(AmbiguousWord target, ArrayList<AmbiguousWord> window) {
		ArrayList<ParsedSynset> senses ;
		Decision d;
		
		senses = target.getSenses();
		d = new Decision(target,window);
		
		
		for (int i = 0; i < senses .size() ;i++){			
			
			ArrayList<String> dwords = new ArrayList<String>();
			
			for (AmbiguousWord word : window)
				overlap(senses.get(i),word,dwords);
			
			
			// The weight is the number of collected words, so a sense that gathered nothing scores
			// 0.
			d.setSense(i, dwords.size(),dwords);
		}
		
		
		
		d.calculateAnswer();
		
		return d;
	}

	@Override
	public String toString() {
		
		return "GraphInDegree";
	}
}
