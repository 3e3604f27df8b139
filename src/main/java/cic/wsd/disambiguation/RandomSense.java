/*
 * Gives each sense an independent uniform weight in [0,1) and ignores the window, so the weights
 * Decision compares carry no information.
 */
package cic.wsd.disambiguation;

import cic.wordnet.ParsedSynset;
import cic.wsd.semcor.AmbiguousWord;
import cic.wsd.testing.Decision;

import java.util.ArrayList;
import java.util.Random;

public class RandomSense extends WSDAlgorithm {


	@Override
	public Decision disambiguate(AmbiguousWord target, ArrayList<AmbiguousWord> window) {
		ArrayList<ParsedSynset> senses ;
		Decision d;
		
		senses = target.getSenses();
		d = new Decision(target,window);
		// A fresh unseeded generator is made on every call, so weights differ between runs and
		// cannot be reproduced.
		Random r = new Random();
		for (int i = 0; i < senses.size(); i++){
			double w= 0;
			ArrayList<String> dwords = new ArrayList<String>();
			
			
			w = r.nextDouble();
			
			
			
			d.setSense(i, w,dwords);
		}
		
		
		
		d.calculateAnswer();
		
		return d;
	}

	@Override
	public String toString() {
		return "Random Sense";
	}

}
