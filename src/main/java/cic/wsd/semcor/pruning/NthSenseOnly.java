package cic.wsd.semcor.pruning;

import cic.wordnet.ParsedSynset;
import cic.wsd.semcor.AmbiguousWord;

import java.util.ArrayList;

/**
 * Sense pruning that leaves the Nth word sense as the only one. Take
 * care about the repercussion on the answers.
 */
public class NthSenseOnly extends Pruning {
	
	public NthSenseOnly(String parameter) throws Exception {
		super(parameter, "NthSense");
	}

	@Override
	public void prune(AmbiguousWord target) {
		// N is 1-based. If it exceeds the sense count, every sense is removed and the list ends
		// empty.
		int nth = Integer.parseInt(parameters.get(0)) - 1;
		ArrayList<ParsedSynset> senses = target.getSenses();
		int max = senses.size();
		for (int i = 0 ; i != nth && i < max ; i++ ){
			senses.remove(0);
		}
		while (senses.size() > 1) {
			senses.remove(senses.size() - 1);
		}
		// Correct-sense indices are rewritten in the array that getCorrectSenses returns.
		int answers[] = target.getCorrectSenses();
		for (int i = 0 ; i< answers.length ; i++){
			answers[i] = answers[i] - nth;
			if (answers[i]<0){
				answers[i] = 6;
			}
		}
	}

}
