package cic.wsd.semcor.pruning;

import cic.wordnet.ParsedSynset;
import cic.wsd.semcor.AmbiguousWord;

import java.util.ArrayList;

/**
 * Sense pruning that removes only one sense, the Nth one. Correcting answer is
 * affected.			
 */
public class RemoveNthSense extends Pruning {
	
	public RemoveNthSense(String parameter) throws Exception {
		super(parameter, "RemoveNthSense");
	}

	@Override
	public void prune(AmbiguousWord target) {
		// N is 1-based, so "2" removes index 1. An N past the list leaves the senses unchanged.
		int nth = Integer.parseInt(parameters.get(0)) - 1;
		ArrayList<ParsedSynset> senses = target.getSenses();
		if (nth < senses.size()){
			senses.remove(nth);
		}
		// Answers are still adjusted when no sense was removed. Indices above the removed one are
		// lowered by one because the list shifted; the removed one's moves past the remaining senses.
		int answers[] = target.getCorrectSenses();
		for (int i = 0 ; i< answers.length ; i++){
			if (answers[i]==nth){
				answers[i]= senses.size();
			} else if (answers[i]>nth){
				answers[i]--;
			}
		}
	}

}
