package cic.wsd.semcor.pruning;

import cic.wordnet.ParsedSynset;
import cic.wsd.semcor.AmbiguousWord;

import java.util.ArrayList;

/**
 * Sense pruning that only leaves the first N senses from a target word
 */
public class FirstSenses extends Pruning {

	/**
	 * The parameter is the number of senses to keep, counted from the start of the sense list.
	 */
	public FirstSenses(String parameter) throws Exception {
		super(parameter, "FirstSenses");
	}

	@Override
	public void prune(AmbiguousWord target) {
		// Removing from the end keeps sense order: "3" on five senses keeps indices 0 to 2. Zero
		// or less empties the list.
		int maxSenses = Integer.parseInt(parameters.get(0));
		ArrayList<ParsedSynset> senses = target.getSenses();
		while (senses.size() > maxSenses) {
			senses.remove(senses.size() - 1);
		}
	}

}
