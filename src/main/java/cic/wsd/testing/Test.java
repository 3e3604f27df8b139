/*
 * Bundles one experiment setup (algorithm, backoff, tie breaker, window size and conditions) with
 * the documents it runs on. run solves each document in turn and stores its decisions and a
 * Summary built from them at the same index. It then prints pooled precision, recall and F1 from
 * slot 4. answers and summaries are null until run is called, and each call replaces them.
 */
package cic.wsd.testing;

import cic.wsd.disambiguation.WSDAlgorithm;
import cic.wsd.semcor.Input;
import cic.wsd.windowing.Condition;

import java.util.ArrayList;

public class Test {
	// parameterized objects
	ArrayList<Input> docs;
	ArrayList<ArrayList<Decision>> answers;
	WSDAlgorithm algorithm;
	int windowSize;
	WSDAlgorithm backoff;
	String testSet;
	WSDAlgorithm tie;
	ArrayList<Condition> conditions;
	/**
	 * retrievedSenses and KNSources are only stored and returned here; run does not use them.
	 */
	String retrievedSenses;
	String KNSources;

	ArrayList<Summary> summaries;

	public ArrayList<Input> getDocs() {
		return docs;
	}

	public ArrayList<Summary> getSummaries() {
		return summaries;
	}

	public ArrayList<ArrayList<Decision>> getAnswers() {
		return answers;
	}

	public WSDAlgorithm getAlgorithm() {
		return algorithm;
	}

	public WSDAlgorithm getBackoff() {
		return backoff;
	}

	public int getWindowSize() {
		return windowSize;
	}

	public ArrayList<ArrayList<Decision>> run() {
		System.out.println("Test started for algorithm " + algorithm
				+ " with backoff " + backoff + " and  over " + testSet);
		answers = new ArrayList<ArrayList<Decision>>(docs.size());
		summaries = new ArrayList<Summary>(docs.size());
		for (Input doc : docs) {
			ArrayList<Decision> decisions;
			// The same algorithm, backoff and tie objects are reused for every document, so any
			// state they keep carries over from one document to the next.
			decisions = algorithm.solve(doc, conditions, windowSize, backoff,
					tie);
			answers.add(decisions);
			summaries.add(new Summary(decisions));
		}
		System.out.println("Finished \t p:"
				+ Measures.Precision(summaries)[4] + " r:"
				+ Measures.Recall(summaries)[4] + " f:"
				+ Measures.Fmeasure(summaries)[4]);
		return answers;
	}
	
	public String getKNSources() {
		return KNSources;
	}

	public String getRetrievedSenses() {
		return retrievedSenses;
	}

	public WSDAlgorithm getTie() {
		return tie;
	}

	public ArrayList<Condition> getConditions() {
		return conditions;
	}

	public Test(ArrayList<Input> docs, WSDAlgorithm algorithm,
			int windowSize, WSDAlgorithm backoff, String testSet,
			WSDAlgorithm tie, ArrayList<Condition> conditions,
			String retrievedSenses, String KNSources) {
		this.docs = docs;
		this.algorithm = algorithm;
		this.windowSize = windowSize;
		this.backoff = backoff;
		this.testSet = testSet;
		this.tie = tie;
		this.conditions = conditions;
		this.retrievedSenses = retrievedSenses;
		this.KNSources = KNSources;
	}
}
