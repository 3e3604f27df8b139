/*
 * Checks how Decision turns sense weights into answers, ties and an attempted flag, and how
 * Measures computes precision, recall and F1 per part of speech and overall from Summary objects.
 * decide sets one weight per sense in sense order, then calls calculateAnswer.
 */
package cic.wsd.testing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cic.wordnet.WordNet;
import cic.wsd.semcor.AmbiguousWord;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DecisionTest {
	@BeforeAll
	static void load() throws Exception {
		WordNet.setPath("CICWN/");
		WordNet.loadDataBase("TestSamples");
	}

	static Decision decide(AmbiguousWord target, double... weights) {
		Decision decision = new Decision(target, new ArrayList<AmbiguousWord>());
		for (int i = 0; i < weights.length; i++)
			decision.setSense(i, weights[i], new ArrayList<String>());
		decision.calculateAnswer();
		return decision;
	}

	@Test
	void tiesAreBrokenOnTheTiedSensesOnlyAndShareTheScore() {
		AmbiguousWord bank = new AmbiguousWord("bank", "N", "1;3", 0);
		// Senses 0 and 1 tie at weight 2; only index 0 is among the correct answers 0 and 2, so
		// the score is 1/2.
		Decision tied = decide(bank, 2, 2, 1);
		assertArrayEquals(new int[] { 0, 1 }, tied.getAnswers());
		assertTrue(tied.isTied());
		assertEquals(0.5, tied.getScore());
		// Only the tied senses 0 and 1 are compared, 1 against 3, so sense 1 wins and sense 2's
		// weight of 5 is ignored; sense 1 is not correct, hence 0.
		tied.unTie(decide(bank, 1, 3, 5));
		assertArrayEquals(new int[] { 1 }, tied.getAnswers());
		assertEquals(0.0, tied.getScore());
	}

	@Test
	void noPositiveWeightOrNoSenseLeftIsNotAttempted() {
		AmbiguousWord bank = new AmbiguousWord("bank", "N", "1", 0);
		// Weights that are all zero give no attempt.
		assertFalse(decide(bank, 0, 0, 0).isAttempted());
		bank.getSenses().clear();
		// With every sense removed there is nothing to weigh, so no answers at all.
		Decision pruned = decide(bank);
		assertFalse(pruned.isAttempted());
		assertEquals(0, pruned.getAnswers().length);
	}

	@Test
	void precisionRecallAndF1PerPartOfSpeechAndOverall() {
		AmbiguousWord deposit = new AmbiguousWord("deposit", "V", "1", 0);
		Summary summary = new Summary(new ArrayList<Decision>(List.of(decide(deposit, 1),
				decide(new AmbiguousWord("money", "N", "1", 1), 0),
				decide(new AmbiguousWord("bank", "N", "1;3", 2), 1, 1, 0),
				decide(new AmbiguousWord("bank", "N", "2", 3), 1))));
		// nouns: 3 targets, 2 attempted, half a hit; the verb: 1 of 1; no adjective
		double[] p = Measures.Precision(summary), r = Measures.Recall(summary), f = Measures.Fmeasure(summary);
		// Index 4 is overall: 1.5 hits over 3 attempts is 50 precision, and over 4 targets 37.5
		// recall.
		assertArrayEquals(new double[] { 25, 100, Double.NaN, Double.NaN, 50 }, p, 1e-9);
		assertArrayEquals(new double[] { 50 / 3.0, 100, Double.NaN, Double.NaN, 37.5 }, r, 1e-9);
		// F1 is 2PR/(P+R): the nouns give 2·25·16.67/41.67 = 20, and the overall 2·50·37.5/87.5 =
		// 300/7. Parts of speech with no targets get 0 here rather than NaN.
		assertArrayEquals(new double[] { 20, 100, 0, 0, 300 / 7.0 }, f, 1e-9);
		// over documents, hits and attempts are summed before dividing
		ArrayList<Summary> documents = new ArrayList<Summary>(
				List.of(summary, new Summary(new ArrayList<Decision>(List.of(decide(deposit, 1))))));
		// Overall, 2.5 hits over 4 attempts is 62.5, and over 5 targets 50.
		assertEquals(62.5, Measures.Precision(documents)[4], 1e-9);
		assertEquals(50.0, Measures.Recall(documents)[4], 1e-9);
	}
}
