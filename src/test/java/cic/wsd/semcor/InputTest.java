/*
 * Checks how Input turns a SemCor document into ambiguous words, how each Pruning cuts bank_N's
 * senses and renumbers its correct answers, and how pruning carries through MFS into Summary hits.
 * The database is loaded once for the class, since Input and AmbiguousWord look their senses up in
 * it.
 */
package cic.wsd.semcor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cic.wordnet.WordNet;
import cic.wsd.disambiguation.MFS;
import cic.wsd.semcor.pruning.FirstSenses;
import cic.wsd.semcor.pruning.NthSenseOnly;
import cic.wsd.semcor.pruning.Pruning;
import cic.wsd.semcor.pruning.RemoveNthSense;
import cic.wsd.testing.Summary;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InputTest {
	@BeforeAll
	static void load() throws Exception {
		WordNet.setPath("CICWN/");
		WordNet.loadDataBase("TestSamples");
	}

	@Test
	void inputKeepsDoneWordsWithAPartOfSpeechAndAKnownLemma() throws Exception {
		Input doc = new Input(new File("semcor/doc1.xml"), new ArrayList<Pruning>());
		assertEquals("[deposit_V, money_N, bank_N, river_N, bank_N]", doc.getAmbiguousWords().toString());
		// The index maps each lemma_POS key to its positions among the kept words.
		assertEquals(List.of(2, 4), doc.getIndex().get("bank_N"));
		// The term frequency 0.4 is 2 bank_N words out of the 5 kept.
		assertEquals(0.4, doc.getAmbiguousWords().get(4).getTf(), 1e-9);
		// The SemCor tags 1;3 become the zero-based answers 0 and 2.
		assertArrayEquals(new int[] { 0, 2 }, doc.getAmbiguousWords().get(4).getCorrectSenses());
		// The answer "U" marks every sense correct, here all three.
		assertArrayEquals(new int[] { 0, 1, 2 }, new AmbiguousWord("bank", "N", "U", 0).getCorrectSenses());
	}

	/** The first sense left, the number of senses left and the correct answers. */
	static String prune(Pruning pruning, String correct) {
		// correct is a ';'-separated list of one-based sense numbers.
		AmbiguousWord bank = new AmbiguousWord("bank", "N", correct, 0);
		pruning.prune(bank);
		return bank.getSenses().get(0).getSid() + " " + bank.getSenses().size() + " " + Arrays.toString(bank.getCorrectSenses());
	}

	@Test
	void pruningLeavesTheRightSensesAndAnswers() throws Exception {
		// bank_N: 09213565 (1), 08420278 (2), 09213434 (3)
		assertEquals("09213565_N 2 [0, 2]", prune(new FirstSenses("2"), "1;3"));
		assertEquals("08420278_N 1 [0]", prune(new NthSenseOnly("2"), "2"));
		assertEquals("09213565_N 1 [0]", prune(new NthSenseOnly("1"), "1"));
		// When the kept sense is not the answer, the answer keeps its old index 1 while only one
		// sense remains.
		assertEquals("09213565_N 1 [1]", prune(new NthSenseOnly("1"), "2"));
		assertEquals("08420278_N 2 [0]", prune(new RemoveNthSense("1"), "2"));
		// The answer that named the removed sense maps to index 2.
		assertEquals("08420278_N 2 [2]", prune(new RemoveNthSense("1"), "1"));
		// Removing sense 2 shifts sense 3 from index 2 to 1, so "1;3" becomes 0 and 1.
		assertEquals("09213565_N 2 [0, 1]", prune(new RemoveNthSense("2"), "1;3"));
	}

	static double hits(Pruning pruning) throws Exception {
		Input doc = new Input(new File("semcor/doc1.xml"), new ArrayList<Pruning>(List.of(pruning)));
		// Uses a window of 2, no backoff and no tie-breaker; index 4 of the hits is the overall
		// figure.
		return new Summary(new MFS().solve(doc, new ArrayList<>(), 2, null, null)).getHits()[4];
	}

	@Test
	void mfsScoresAsThePruningLeavesTheSenses() throws Exception {
		// MFS gets 4 of doc1's 5 words, missing only the bank tagged with sense 2.
		assertEquals(4, hits(new FirstSenses("1")));
		assertEquals(4, hits(new NthSenseOnly("1")));
		// one-sense words are left with none and not attempted; the sense-2 bank becomes a hit
		assertEquals(1, hits(new RemoveNthSense("1")));
	}
}
