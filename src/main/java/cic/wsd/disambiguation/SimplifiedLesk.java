/*
 * Scores each sense by how many window words pass the inherited two-argument overlap test on their
 * lemma, and keeps those lemmas as evidence for Decision.
 */
package cic.wsd.disambiguation;

import cic.wordnet.ParsedSynset;
import cic.wsd.semcor.AmbiguousWord;
import cic.wsd.testing.Decision;

import java.util.ArrayList;

public class SimplifiedLesk extends WSDAlgorithm {

	

	@Override
	public Decision disambiguate(AmbiguousWord target, ArrayList<AmbiguousWord> window) {
		ArrayList<ParsedSynset> senses ;
		Decision d;
		
		senses = target.getSenses();
		d = new Decision(target,window);
		
		for (int i = 0; i < senses.size();i++){
			ArrayList<String> dwords = new ArrayList<String>();
			
			
			// A lemma that appears twice in the window is counted twice.
			for (AmbiguousWord word : window)
				if (overlap(senses.get(i),word.getLemma()))
					dwords.add(word.getLemma());
			
			d.setSense(i, dwords.size(),dwords);
		}
		d.calculateAnswer();
		
		return d;
	}

	@Override
	public String toString() {
		return "SimplifiedLesk";
	}

}
