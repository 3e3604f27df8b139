/*
 * Checks each windowing Condition's satisfiesCondition, called with the target, a candidate word
 * and the window built so far, on words from doc1 against the test database.
 */
package cic.wsd.windowing;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cic.wordnet.WordNet;
import cic.wsd.semcor.AmbiguousWord;
import cic.wsd.semcor.Input;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConditionTest {
	@Test
	void eachConditionKeepsOrDropsAWord() throws Exception {
		WordNet.setPath("CICWN/");
		WordNet.loadDataBase("TestSamples");
		List<AmbiguousWord> doc = new Input(new File("semcor/doc1.xml"), new ArrayList<>()).getAmbiguousWords();
		AmbiguousWord deposit = doc.get(0), money = doc.get(1), bank = doc.get(2), otherBank = doc.get(4);
		ArrayList<AmbiguousWord> empty = new ArrayList<AmbiguousWord>();
		// NoTarget rejects a candidate that shares the target's lemma, even at another position.
		assertFalse(new NoTarget("").satisfiesCondition(bank, otherBank, empty));
		assertTrue(new NoTarget("").satisfiesCondition(bank, money, empty));
		// NoDuplicates looks only at the window passed in: the other bank is rejected when a bank
		// is already there, whatever the target.
		assertFalse(new NoDuplicates("").satisfiesCondition(deposit, otherBank, new ArrayList<>(List.of(bank))));
		assertTrue(new NoDuplicates("").satisfiesCondition(deposit, otherBank, new ArrayList<>(List.of(money))));
		// IDF: money_N log(38) = 3.64, bank_N log(38/4) = 2.25
		assertTrue(new IDFThreshold("3").satisfiesCondition(bank, money, empty));
		assertFalse(new IDFThreshold("3").satisfiesCondition(money, bank, empty));
		// IsUseful asks the named algorithm whether the candidate alone lets it decide; deposit
		// gives SimplifiedLesk nothing to match.
		assertTrue(new IsUseful("SimplifiedLesk").satisfiesCondition(bank, money, empty));
		assertFalse(new IsUseful("SimplifiedLesk").satisfiesCondition(bank, deposit, empty));
		assertTrue(new VascilescuLexicalChain("0").satisfiesCondition(bank, otherBank, empty));
		assertFalse(new VascilescuLexicalChain("0").satisfiesCondition(bank, money, empty));
		// with a sense under institution added, institution is a synonym and a hypernym: counted once, 2/6
		AmbiguousWord institution = new AmbiguousWord("institution", "N", "1", 0);
		institution.getSenses().add(WordNet.getSynset("08420278_N"));
		// The 2/6 ratio is below the 0.4 threshold, so the condition fails.
		assertFalse(new VascilescuLexicalChain("0.4").satisfiesCondition(institution, new AmbiguousWord("institution", "N", "1", 1), empty));
	}
}
