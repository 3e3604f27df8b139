import cic.wordnet.WordNet;

/**
 * Starts the two parse jobs from the repository root: with no argument it parses the WordNet
 * glosses and examples, with a SemCor file or folder it parses that source. Both write under
 * CICWN/Resources/samples and counts.
 */
public class Parse {
	public static void main(String[] args) throws Exception {
		WordNet.setPath("CICWN/");
		WordNet.loadWordNet();
		if (args.length == 0)
			WordNet.parseSamplesFromWordNet();
		else
			WordNet.parseSamplesFromSemCor(args[0]);
	}
}
