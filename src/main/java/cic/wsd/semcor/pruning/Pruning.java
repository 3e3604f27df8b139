package cic.wsd.semcor.pruning;

import cic.wsd.semcor.AmbiguousWord;

import java.util.ArrayList;

/**
 * Represents a sense pruning method. They vary in name and parameters, but the
 * function that eliminates the senses from the target word is the same. It also
 * is responsible for parsing the parameters of this method.
 */
public abstract class Pruning {
	ArrayList<String> parameters;
	String name;

	/**
	 * The parameter is split on commas and kept as strings. An empty parameter gives one empty
	 * entry, which Integer.parseInt rejects.
	 */
	public Pruning(String parameter, String name) throws Exception {
		this.name = name;
		String[] values = parameter.split(",");
		this.parameters = new ArrayList<String>(values.length);
		for (String value : values) {
			parameters.add(value);
		}
	}

	public abstract void prune(AmbiguousWord target);

	@Override
	public String toString() {
		// The name given by the subclass, not its parameters.
		return name;
	}

}
