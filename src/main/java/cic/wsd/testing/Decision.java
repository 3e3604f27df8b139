/*
 * Holds the per-sense weights for one target word and derives the chosen senses from them. The
 * constructor sizes weights and decisionWords to the target's sense count, and setSense fills
 * them. calculateAnswer must run before getAnswers, isTied, getScore, unTie or getAnswersString,
 * because answers is null until then.
 */
package cic.wsd.testing;

import cic.wsd.semcor.AmbiguousWord;

import java.util.ArrayList;

public class Decision {
	int[] answers;
	AmbiguousWord target;
	ArrayList<AmbiguousWord> window;
	ArrayList<ArrayList<String>> decisionWords;
	double[] weights;
	boolean attempted;

	public void setSense(int sense, double w, ArrayList<String> words) {
		weights[sense] = w;
		decisionWords.get(sense).addAll(words);
	}

	public ArrayList<String> getDecisionWords(int sense) {
		return decisionWords.get(sense);
	}

	public boolean isAttempted() {
		return (attempted);
	}

	/**
	 * The first pass keeps the earliest index of the maximum, since only a strictly greater weight
	 * replaces it. Example: weights {0.5, 0.8, 0.8} give bestScore_i 1, count 2, answers {1, 2}
	 * and attempted true. All-zero weights give an empty answers array.
	 */
	public void calculateAnswer() {
		int bestScore_i = 0;
		int i = 0;
		for (double w : weights) {
			if (w > weights[bestScore_i]) {
				bestScore_i = i;
			}
			i++;
		}
		// find the ties
		int count = 0;
		// If there are no senses or the best weight is not positive, there are no answers and the
		// decision counts as not attempted.
		if (weights.length > 0 && weights[bestScore_i] > 0) {
			for (double w : weights) {
				if (w == weights[bestScore_i]) {
					count++;
				}
			}
		}
		answers = new int[count];
		attempted = false;
		if (weights.length > 0) {
			if (weights[bestScore_i] > 0) {
				attempted = true;
				int z = 0;
				i = 0;
				for (double w : weights) {
					if (w == weights[bestScore_i]) {
						answers[z] = i;
						z++;
					}
					i++;
				}
			}
		}
	}

	public Decision(AmbiguousWord target, ArrayList<AmbiguousWord> window) {
		this.target = target;
		this.window = window;
		weights = new double[target.getSenses().size()];
		decisionWords = new ArrayList<ArrayList<String>>(weights.length);
		for (int i = 0; i < weights.length; i++) {
			weights[i] = 0;
			decisionWords.add(new ArrayList<String>());
		}
	}

	public int[] getAnswers() {
		return answers;
	}

	public AmbiguousWord getTarget() {
		return target;
	}

	public ArrayList<AmbiguousWord> getWindow() {
		return window;
	}

	public double[] getWeights() {
		return weights;
	}

	public String getWindowPrint() {
		String Print = "[";
		for (AmbiguousWord word : window) {
			Print += " " + word.toString();
		}
		Print += "]";
		return Print;
	}

	public int getSenseCount() {
		return weights.length;
	}

	public int getSensesAddressedCount() {
		int i = 0;
		for (double d : weights) {
			if (d > 0) {
				i++;
			}
		}
		return i;
	}

	/**
	 * Correct indices outside the weights range are skipped rather than indexed, such as the index
	 * RemoveNthSense moves past the remaining senses.
	 */
	public boolean isCorrectSenseAddressed() {
		for (int i : target.getCorrectSenses()) {
			if (i >= 0) {
				if (i < weights.length) {
					if (weights[i] > 0) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean isTied() {
		if (answers.length > 1) {
			return true;
		}
		return false;
	}

	/**
	 * Only the currently tied senses receive the other decision's weights, so the tie is broken
	 * among them alone, and the result can still be tied.
	 */
	public void unTie(Decision tie) {
		for (int answer : answers) {
			weights[answer] += tie.getWeights()[answer];
		}
		calculateAnswer();
	}

	/**
	 * One point is shared evenly among the answers: answers {1, 2} with correct sense 2 score 0.5.
	 */
	public double getScore() {
		double score = 0;
		for (int answer : answers) {
			for (int correct : target.getCorrectSenses()) {
				if (answer == correct) {
					score += 1.0 / answers.length;
				}
			}
		}
		return score;
	}

	public boolean isCorrect(int answer) {
		for (int correct : target.getCorrectSenses()) {
			if (answer == correct) {
				return (true);
			}
		}
		return false;
	}

	public String getAnswersString() {
		String answers = "( ";
		for (int answer : this.answers) {
			answers += " " + answer + ",";
		}
		// Drops the trailing comma. With no answers it drops the space instead, giving "( )".
		answers = answers.substring(0, answers.length() - 1) + " )";
		return answers;
	}

}
