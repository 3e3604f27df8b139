/*
 * Runs a batch of disambiguation experiments described by an XML configuration. runTests loads the
 * dictionary and builds the sense-pruning methods. It parses every docs directory once into a test
 * set that all tests share. For each xls element it then builds one Test per test element and test
 * set, runs them, and writes one spreadsheet per test set. Algorithm and condition classes are
 * created by reflection from names in the configuration.
 */
package cic.wsd.testing;

import cic.wordnet.WordNet;
import cic.wsd.disambiguation.WSDAlgorithm;
import cic.wsd.semcor.Input;
import cic.wsd.semcor.pruning.FirstSenses;
import cic.wsd.semcor.pruning.NthSenseOnly;
import cic.wsd.semcor.pruning.Pruning;
import cic.wsd.semcor.pruning.RemoveNthSense;
import cic.wsd.windowing.Condition;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TestSet {
	public static void runTests(String XMLfile) throws Exception {
		DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or DTDs of the configuration file
		fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
		fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = fact.newDocumentBuilder();
		Document testset = builder.parse(XMLfile);
		Element root = testset.getDocumentElement();
		Element data;

		// Only the first dict element is read. Its sources attribute loads the WordNet database
		// and is also passed to every Test.
		data = (Element) root.getElementsByTagName("dict").item(0);
		WordNet.setPath("CICWN/");
		WordNet.loadDataBase(data.getAttribute("sources"));
		String sources = data.getAttribute("sources");
		System.out.println("Loading test sets");
		data = (Element) root.getElementsByTagName("testbed").item(0);
		// The same senses string becomes the pruning list applied while parsing, and it is also
		// stored with each Test.
		String senses = data.getAttribute("senses");

		ArrayList<Pruning> pruningms = getPruningMethods(senses);
		NodeList docs = data.getElementsByTagName("docs");
		ArrayList<String> prefixes = new ArrayList<String>(docs.getLength());
		ArrayList<String> testsetsnames = new ArrayList<String>(docs.getLength());
		ArrayList<ArrayList<Input>> testsets = new ArrayList<ArrayList<Input>>(docs.getLength());
		for (int i = 0; i < docs.getLength(); i++) {
			Element doc = (Element) docs.item(i);
			prefixes.add(doc.getAttribute("prefix"));
			testsetsnames.add(doc.getAttribute("src"));
			testsets.add(parseInputs(doc.getAttribute("src"), pruningms));
		}

		System.out.println("Runing experiments");
		NodeList xlsfiles = root.getElementsByTagName("xls");
		for (int f = 0; f < xlsfiles.getLength(); f++) {
			Element xls = (Element) xlsfiles.item(f);
			String src = xls.getAttribute("src");
			// The directory part of src is kept, and each test set's prefix goes before the file
			// name. For example, src out/run.xls with prefix a_ gives out/a_run.xls.
			String[] split = src.split("/");
			String path = "";
			for (int x = 0; x < split.length - 1; x++) {
				path += split[x] + "/";
			}

			System.out.println("Loading tests for " + src);
			ArrayList<String> filenames = new ArrayList<String>(prefixes.size());
			for (String prefix : prefixes) {
				filenames.add(path + prefix + split[split.length - 1]);
			}
			boolean detailed = Boolean.parseBoolean(xls.getAttribute("detail"));

			NodeList testsn = xls.getElementsByTagName("test");
			ArrayList<ArrayList<Test>> tests = new ArrayList<ArrayList<Test>>(testsets.size());
			for (int j = 0; j < testsets.size(); j++) {
				tests.add(new ArrayList<Test>());
			}

			for (int t = 0; t < testsn.getLength(); t++) {
				Element test = (Element) testsn.item(t);

				data = (Element) test.getElementsByTagName("algorithm").item(0);
				// Looked up in cic.wsd.disambiguation by simple name and built with its
				// no-argument constructor. One instance is shared by the Tests of every test set.
				WSDAlgorithm algorithm = (WSDAlgorithm) Class.forName(
						"cic.wsd.disambiguation."
								+ data.getAttribute("disambiguation"))
						.newInstance();
				WSDAlgorithm backoff = null;
				// The literal none leaves backoff null. Any other value must name a class in the
				// same package.
				if (!data.getAttribute("backoff").equals("none")) {
					backoff = (WSDAlgorithm) Class.forName("cic.wsd.disambiguation."
									+ data.getAttribute("backoff")).newInstance();
				}
				WSDAlgorithm tie = null;
				if (!data.getAttribute("tie").equals("none")) {
					tie = (WSDAlgorithm) Class.forName("cic.wsd.disambiguation."
									+ data.getAttribute("tie")).newInstance();
				}
				int windowSize = Integer.parseInt(data.getAttribute("windowSize"));

				NodeList nconditions = test.getElementsByTagName("condition");
				ArrayList<Condition> conditions = getConditions(nconditions);
				// Index j ties each Test list to testsets, testsetsnames and later filenames, so
				// these lists must stay in the same order.
				int j = 0;
				for (ArrayList<Input> inputs : testsets) {
					ArrayList<Test> ts = tests.get(j);
					ts.add(new Test(inputs, algorithm, windowSize, backoff,
							testsetsnames.get(j), tie, conditions, senses,
							sources));
					j++;
				}
			}
			int j = 0;
			// No Test runs until every test element of this xls element has been built. Each test
			// set's Tests all run before its spreadsheet is written.
			for (ArrayList<Test> testX : tests) {
				for (Test test : testX) {
					test.run();
				}
				XLSWriter.writeXLS(new File(filenames.get(j)), testX, detailed);
				j++;
			}
		}	
	}

	private static ArrayList<Condition> getConditions(NodeList nconditions)
			throws Exception {
		ArrayList<Condition> conditions = new ArrayList<Condition>(
				nconditions.getLength());
		for (int i = 0; i < nconditions.getLength(); i++) {
			Element condition = (Element) nconditions.item(i);
			if (!condition.getAttribute("type").equals("none")) {
				// A type has the form Name or Name:parameter and needs a public String constructor
				// in cic.wsd.windowing. A missing parameter is passed as an empty string, and text
				// after a second colon is dropped.
				String[] split = condition.getAttribute("type").split(":");
				String name = split[0];
				@SuppressWarnings("unchecked")
				Constructor<Condition> constructor = (Constructor<Condition>) Class
						.forName("cic.wsd.windowing." + name).getConstructor(
								new Class[] { String.class });
				String parameter = "";
				if (split.length > 1) {
					parameter = split[1];
				}
				Condition c = constructor.newInstance(parameter);
				conditions.add(c);
			}
		}
		return conditions;
	}

	private static ArrayList<Input> parseInputs(String source,
			ArrayList<Pruning> pruningList) throws Exception {
		ArrayList<File> files = WordNet.getAllFiles(new File(source));
		ArrayList<Input> inputs = new ArrayList<Input>(files.size());
		for (File file : files) {
			inputs.add(new Input(file, pruningList));
		}
		return inputs;
	}

	private static ArrayList<Pruning> getPruningMethods(String senses)
			throws Exception {
		ArrayList<Pruning> pruningms = new ArrayList<Pruning>(1);
		// Only the first character picks the method, so at most one is added. replace strips the
		// symbol, so -2 builds RemoveNthSense with 2. Any other start means no pruning.
		if (senses.startsWith("+")) {
			pruningms.add(new FirstSenses(senses.replace("+", "")));
		}
		if (senses.startsWith("*")) {
			pruningms.add(new NthSenseOnly(senses.replace("*", "")));
		}
		if (senses.startsWith("-")) {
			pruningms.add(new RemoveNthSense(senses.replace("-", "")));
		}
		return pruningms;
	}

	public static void main(String[] args) throws Exception {
		String test;
		if (args.length > 0) {
			test = args[0];
		} else {
			// Without an argument, the configuration is read from config.xml in the working
			// directory.
			test = "config.xml";
		}
		runTests(test);
		System.out.println("Finished...");
	}

}
