package cic.wsd.testing;

import cic.wordnet.WordNet;
import cic.wsd.semcor.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hold stats for a decisions list. It calculates the precision recall and
 * F1-Measure for the test based on the target words that are tagged and the
 * answers for their disambiguation. Also provides counts (and accuracy when
 * applies) broken down by the syntactic category of the words.
 * 
 */
public class Summary {

	/**
	 * Index 4 counts every word. The other index is the one WordNet.getPOS returns for the word's
	 * category.
	 */
	int[] counts;
	/**
	 * A hit can be fractional because tied answers share the score.
	 */
	double[] hits;
	int[] attempts;
	/**
	 * Maps a decision word to {times it supported an answer, times that answer was correct}.
	 */
	HashMap<String, int[]> decisionLemmas;

	public HashMap<String, int[]> getDecisionLemmas() {
		return decisionLemmas;
	}

	public Summary(ArrayList<Decision> decisions) {
		counts = new int[] { 0, 0, 0, 0, 0 };
		hits = new double[] { 0, 0, 0, 0, 0 };
		attempts = new int[] { 0, 0, 0, 0, 0 };
		decisionLemmas = new HashMap<String, int[]>();
		for (Decision d : decisions) {
			increaseCounter(counts, d.getTarget().getPOS());
			if (d.isAttempted()) {
				// Decision words are only collected for attempted decisions on targets that still
				// have senses.
				if (d.getTarget().getSenses().size() > 0) {
					extractLemmas(d);
				}
				increaseCounter(attempts, d.getTarget().getPOS());
				if (d.getScore() > 0) {
					increaseCounter(hits, d.getTarget().getPOS(), d.getScore());
				}
			}
		}
	}

	private void extractLemmas(Decision decision) {
		for (int answer : decision.getAnswers()) {
			// Duplicates are removed per answer, so a word counts once per answer. It can still
			// count several times in one decision when it supported several tied answers.
			ArrayList<String> words = Util.removeDuplicates(decision.getDecisionWords(answer));
			words.trimToSize();
			if (words.size() > 0) {
				for (String word : words) {
					if (decisionLemmas.containsKey(word)) {
						int[] aux = decisionLemmas.get(word);
						aux[0] += 1;
						if (decision.isCorrect(answer)) {
							aux[1] += 1;
						}
					} else {
						int[] aux = new int[2];
						aux[0] = 1;
						if (decision.isCorrect(answer)) {
							aux[1] = 1;
						} else {
							aux[1] = 0;
						}
						decisionLemmas.put(word, aux);
					}
				}
			}
		}
	}

	private void increaseCounter(int[] counter, String pos) {
		counter[4]++;
		counter[WordNet.getPOS(pos)]++;
	}

	private void increaseCounter(double[] counter, String pos,
			double score) {
		counter[4] += score;
		counter[WordNet.getPOS(pos)] += score;
	}

	public int[] getCounts() {
		return counts;
	}

	public double[] getHits() {
		return hits;
	}

	public int[] getAttempts() {
		return attempts;
	}
}
