/*
 * Converts Summary counters into percentages for five slots. Slot 4 accumulates every decision,
 * and the other slots use the index WordNet.getPOS gives for the word's category. The list
 * overloads add up hits, attempts and counts across all summaries before dividing, so they give
 * pooled figures rather than an average of per-document percentages. Precision divides hits by
 * attempts, and recall divides hits by all counted target words.
 */
package cic.wsd.testing;

import java.util.ArrayList;

public class Measures {
	public static double[] Precision(ArrayList<Summary> summaries) {
		double[] p = new double[] { 0, 0, 0, 0, 0 };
		double[] attempts = new double[] { 0, 0, 0, 0, 0 };
		double[] hits = new double[] { 0, 0, 0, 0, 0 };
		for (Summary summary : summaries) {
			for (int i = 0; i < 5; i++) {
				attempts[i] += summary.getAttempts()[i];
				hits[i] += summary.getHits()[i];
			}
		}
		for (int i = 0; i < 5; i++) {
			// A slot with no attempts divides 0.0 by 0.0 and yields NaN.
			p[i] = hits[i] / attempts[i];
			p[i] *= 100;
		}
		return p;
	}

	public static double[] Recall(ArrayList<Summary> summaries) {
		double[] r = new double[] { 0, 0, 0, 0, 0 };
		double[] counts = new double[] { 0, 0, 0, 0, 0 };
		double[] hits = new double[] { 0, 0, 0, 0, 0 };
		for (Summary summary : summaries) {
			for (int i = 0; i < 5; i++) {
				counts[i] += summary.getCounts()[i];
				hits[i] += summary.getHits()[i];
			}
		}
		for (int i = 0; i < 5; i++) {
			r[i] = hits[i] / counts[i];
			r[i] *= 100;
		}
		return r;
	}

	public static double[] Fmeasure(ArrayList<Summary> summaries) {
		double[] f = new double[] { 0, 0, 0, 0, 0 };
		double[] p = Precision(summaries);
		double[] r = Recall(summaries);
		for (int i = 0; i < 5; i++) {
			// Harmonic mean of the two percentages: p 80 and r 60 give 9600 / 140 ≈ 68.57. Zero
			// recall leaves the slot at 0.
			if (r[i] > 0) {
				f[i] = (2 * (p[i] * r[i])) / (p[i] + r[i]);
			}
		}
		return f;
	}

	public static double[] Precision(Summary summary) {
		double[] p = new double[] { 0, 0, 0, 0, 0 };
		for (int i = 0; i < 5; i++) {
			p[i] = summary.getHits()[i] / summary.getAttempts()[i];
			p[i] *= 100;
		}
		return p;
	}

	public static double[] Recall(Summary summary) {
		double[] r = new double[] { 0, 0, 0, 0, 0 };
		for (int i = 0; i < 5; i++) {
			r[i] = summary.getHits()[i] / summary.getCounts()[i];
			r[i] *= 100;
		}
		return r;
	}

	public static double[] Fmeasure(Summary summary) {
		double[] f = new double[] { 0, 0, 0, 0, 0 };
		double[] p = Precision(summary);
		double[] r = Recall(summary);
		for (int i = 0; i < 5; i++) {
			if (r[i] > 0) {
				f[i] = (2 * (p[i] * r[i])) / (p[i] + r[i]);
			}
		}
		return f;
	}
}
