/*
 * Checks the WordNet loader, lookup, sample parsing, Morphy reduction and IDF against the small
 * test WordNet under CICWN/ in the working directory. WordNet keeps its path and database in
 * static state that every test shares. Each test therefore resets both before it runs. The parsing
 * tests read the written files back through read. Every expected figure, such as 38 glosses, the
 * sense order of bank_N and the IDF values, is tied to that test data.
 */
package cic.wordnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs in target/test-classes, where CICWN/ holds the small test WordNet. */
class WordNetTest {
	/**
	 * Runs before each test, so a test never sees what an earlier one loaded, such as the doubled
	 * source at the end of this class.
	 */
	@BeforeEach
	void load() throws Exception {
		WordNet.setPath("CICWN/");
		WordNet.loadDataBase("TestSamples");
	}

	static List<String> read(String file) throws Exception {
		// Resolves the name relative to the working directory, under the folder where both parse
		// jobs write.
		return Files.readAllLines(Paths.get("CICWN/Resources/" + file));
	}

	@Test
	void lookupPrintsSensesWithSynonymsAndSamples() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures what main prints so it can be searched; the finally restores the real stream
		// even if main throws.
		System.setOut(new PrintStream(printed));
		try {
			WordNet.main(new String[] { "bank_N" });
		} finally {
			System.setOut(out);
		}
		// The newlines on both sides make this match one whole printed line: sense 2 of bank_N
		// followed by its synonyms.
		assertTrue(printed.toString().contains("\nbank_N@2:[depository_financial_institution_N, bank_N, banking_concern_N, banking_company_N]\n"));
		// Reloads the samples so the checks below do not depend on what main left loaded.
		WordNet.loadDataBase("TestSamples");
		// The inflected form banks_N still finds bank_N's senses, and index 1 is the second, the
		// financial sense 08420278_N.
		ParsedSynset bank = WordNet.getLemma("banks_N").get(1);
		// The samples hold the gloss first, then the example.
		assertEquals("[ a financial institution that accepts deposits and channels the money into lending activities; , he cashed a check at the bank]", bank.getSamples().toString());
		assertTrue(bank.getBagOfWords().contains("money_N"));
	}

	@Test
	void parseSamplesFromWordNetWritesGlossesExamplesAndCounts() throws Exception {
		WordNet.parseSamplesFromWordNet();
		List<String> glosses = read("samples/WNGlosses");
		assertEquals(38, glosses.size());
		// Each line is sid, text and the reduced content words, joined by '|'; "a", "that" and
		// "the" are left out.
		assertTrue(glosses.contains("08420278_N| a financial institution that accepts deposits and channels the money into lending activities; |financial_J institution_N accept_V deposit_N money_N"));
		// with no known lemma, the words are kept as tagged
		assertTrue(glosses.contains("00007846_N| a human being|human_J being_N"));
		// subList(3, 4) takes only the fourth written line.
		assertEquals("[13384557_N|he deposited money in the bank|deposit_V money_N bank_N]", read("samples/WNSamples").subList(3, 4).toString());
		List<String> counts = read("counts/WNGlosses");
		assertTrue(counts.contains("money_N|3"));
		// Every count line must be a lemma, an underscore, one of the tags N, V, J, R or W, a bar
		// and a number.
		for (String line : counts)
			assertTrue(line.matches(".+_[NVJRW]\\|[0-9]+"), line);
	}

	@Test
	void parseSamplesFromSemCorWritesOneLinePerTaggedSense() throws Exception {
		WordNet.parseSamplesFromSemCor("semcor/doc1.xml");
		String first = "| He deposited money bank|deposit_V money_N bank_N";
		String second = "| the river banks water zebra|the_D river_N bank_N zebra_N";
		// A sentence line is repeated once for each tagged sense in that sentence: three for the
		// first sentence and three for the second.
		assertEquals(List.of("02350175_V" + first, "13384557_N" + first, "08420278_N" + first, "09411430_N" + second,
				"09213565_N" + second, "09213434_N" + second), read("samples/doc1.xml"));
		// bank_N counts 2 because it occurs in both sentences, while every other lemma counts
		// once.
		assertEquals(List.of("deposit_V|1", "money_N|1", "bank_N|2", "the_D|1", "river_N|1", "zebra_N|1"), read("counts/doc1.xml"));
	}

	@Test
	void morphyAppliesSuffixRulesExceptionsAndCollocations() {
		assertEquals(List.of("bank"), WordNet.Morphy("banks", "N"));
		assertEquals(List.of("man"), WordNet.Morphy("men", "N"));
		assertEquals(List.of("goose"), WordNet.Morphy("geese", "N"));
		// Through the integer overload, axes yields both candidate lemmas in this order.
		assertEquals(List.of("ax", "axis"), WordNet.Morphy("axes", 0));
		assertEquals(List.of("deposit"), WordNet.Morphy("deposited", "V"));
		assertEquals(List.of("hope"), WordNet.Morphy("hoping", "V"));
		assertEquals(List.of("run"), WordNet.Morphy("ran", "V"));
		assertEquals(List.of("large"), WordNet.Morphy("larger", "J"));
		// The doubled consonant is dropped as well as the suffix.
		assertEquals(List.of("big"), WordNet.Morphy("bigger", "J"));
		assertEquals(List.of("quickly"), WordNet.Morphy("quickly", "W"));
		// An unknown word gives an empty list, and so does a tag with no rules, as D shows on the
		// next line.
		assertEquals(List.of(), WordNet.Morphy("slowlies", "R"));
		assertEquals(List.of(), WordNet.Morphy("bank", "D"));
		// In a collocation, only the last word is reduced.
		assertEquals(List.of("river_bank"), WordNet.Morphy("river_banks", "N"));
		// Transform can reduce the first word of a collocation instead.
		assertTrue(WordNet.Transform("looked_out_for", 1).contains("look_out_for"));
	}

	@Test
	void indexAndDataLinesAreParsed() {
		assertEquals(38, WordNet.getGlossCount());
		assertEquals(3, WordNet.getMaxCollocationSize());
		List<String> sids = new ArrayList<String>();
		for (ParsedSynset sense : WordNet.getLemma("bank_N"))
			sids.add(sense.getSid());
		// The senses come back in index order, so bank_N's second sense is the financial one.
		assertEquals(List.of("09213565_N", "08420278_N", "09213434_N"), sids);
		ParsedSynset money = WordNet.getLemma("money_N").get(0);
		assertEquals(10, money.getSynonyms().size());
		assertEquals("moolah_N", money.getSynonyms().get(9));
		assertEquals(List.of("13385913_N"), money.getSyds("@"));
		Relation cash = money.getRelations().get("+").get(0);
		// A Relation carries the target sid and two numbers, read here as source 10 and target 1.
		assertEquals("02256372_V 10 1", cash.getSid() + " " + cash.getSource() + " " + cash.getTarget());
		assertEquals("01383582_J", WordNet.getLemma("large_J").get(0).getRelations().get("&").get(0).getSid());
	}

	@Test
	void idfIsSmoothedOverTheGlossCountAndSumsSources() throws Exception {
		// IDF is the log of the gloss count over a denominator: 38/4 = 9.5 gives about 2.25 for
		// bank_N, and money_N gets the full log(38).
		assertEquals(Math.log(38 / 4.0), WordNet.getIDF("bank_N"), 1e-9);
		assertEquals(Math.log(38), WordNet.getIDF("money_N"), 1e-9);
		WordNet.loadDataBase("TestSamples;TestSamples");
		// With the same source listed twice, bank_N's denominator goes from 4 to 7, so counts from
		// ';'-separated sources are added, not replaced.
		assertEquals(Math.log(38 / 7.0), WordNet.getIDF("bank_N"), 1e-9);
	}
}
