package cic.wsd.disambiguation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cic.wordnet.WordNet;
import cic.wsd.semcor.AmbiguousWord;
import cic.wsd.semcor.Input;
import cic.wsd.testing.Decision;
import cic.wsd.windowing.Condition;
import cic.wsd.windowing.NoDuplicates;
import cic.wsd.windowing.VascilescuLexicalChain;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WSDAlgorithmTest {
	// doc1: deposit_V money_N bank_N(sense 2) river_N bank_N; doc2: school_N institution_N bank_N ...
	static List<AmbiguousWord> doc1, doc2;
	static Input input1;

	@BeforeAll
	static void load() throws Exception {
		WordNet.setPath("CICWN/");
		WordNet.loadDataBase("TestSamples");
		input1 = new Input(new File("semcor/doc1.xml"), new ArrayList<>());
		doc1 = input1.getAmbiguousWords();
		doc2 = new Input(new File("semcor/doc2.xml"), new ArrayList<>()).getAmbiguousWords();
	}

	static ArrayList<AmbiguousWord> window(AmbiguousWord... words) {
		return new ArrayList<AmbiguousWord>(List.of(words));
	}

	@Test
	void eachAlgorithmDecidesTheTargetFromItsWindow() {
		AmbiguousWord bank = doc1.get(2);
		ArrayList<AmbiguousWord> money = window(doc1.get(1));
		assertArrayEquals(new int[] { 0 }, new MFS().disambiguate(bank, money).getAnswers());
		// money_N is in the samples of sense 2 only
		assertArrayEquals(new int[] { 1 }, new SimplifiedLesk().disambiguate(bank, money).getAnswers());
		assertFalse(new SimplifiedLesk().disambiguate(bank, window(doc1.get(0))).isAttempted());
		// bank_N is in every sense's samples too, but its IDF is under 3.5
		assertArrayEquals(new int[] { 1 }, new GraphInDegree().disambiguate(bank, money).getAnswers());
		// sense 2's hypernym is institution, whose other hyponym is school
		assertArrayEquals(new int[] { 1 },
				new ConceptualDensity().disambiguate(doc2.get(2), window(doc2.get(0), doc2.get(1))).getAnswers());
		// a first sense with no hypernyms (home) scores 0 and leaves the others to decide
		AmbiguousWord homeBank = new AmbiguousWord("bank", "N", "3", 2);
		homeBank.getSenses().add(0, WordNet.getSynset("08559508_N"));
		assertArrayEquals(new int[] { 2 },
				new ConceptualDensity().disambiguate(homeBank, window(doc2.get(0), doc2.get(1))).getAnswers());
		Decision random = new RandomSense().disambiguate(bank, money);
		assertTrue(random.isAttempted());
		assertEquals(1, random.getAnswers().length);
	}

	@Test
	void solveGrowsTheWindowNearestFirstEarlierSideFirst() throws Exception {
		ArrayList<String> windows = new ArrayList<String>();
		WSDAlgorithm recorder = new MFS() {
			@Override
			public Decision disambiguate(AmbiguousWord target, ArrayList<AmbiguousWord> window) {
				windows.add(window.toString());
				return super.disambiguate(target, window);
			}
		};
		recorder.solve(input1, new ArrayList<Condition>(), 3, null, null);
		assertEquals("[money_N, bank_N, river_N]", windows.get(0));
		assertEquals("[money_N, river_N, deposit_V]", windows.get(2));
		windows.clear();
		// conditions see the window built so far: the second bank is a duplicate
		recorder.solve(input1, new ArrayList<Condition>(List.of(new NoDuplicates(""))), 4, null, null);
		assertEquals("[money_N, bank_N, river_N]", windows.get(0));
	}

	@Test
	void backoffDecidesWhatIsNotAttemptedAndTieBreaksWhatIsTied() throws Exception {
		// deposit_V has no sample words, so Lesk cannot attempt it
		assertFalse(new SimplifiedLesk().solve(input1, new ArrayList<Condition>(), 1, null, null).get(0).isAttempted());
		assertArrayEquals(new int[] { 0 },
				new SimplifiedLesk().solve(input1, new ArrayList<Condition>(), 1, new MFS(), null).get(0).getAnswers());
		// the chain keeps only the other bank, which every sense's samples hold
		ArrayList<Condition> chain = new ArrayList<Condition>(List.of(new VascilescuLexicalChain("0")));
		assertArrayEquals(new int[] { 0, 1, 2 }, new SimplifiedLesk().solve(input1, chain, 1, null, null).get(2).getAnswers());
		assertArrayEquals(new int[] { 0 }, new SimplifiedLesk().solve(input1, chain, 1, null, new MFS()).get(2).getAnswers());
	}
}
