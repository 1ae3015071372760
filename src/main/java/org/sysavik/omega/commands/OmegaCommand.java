/*
 * Base type for the plugin's commands. The constructor stores the name, description and usage,
 * splits the alias text into a list, and registers the instance with the Omega singleton, so
 * constructing any subclass makes it known there. Registration runs before a subclass constructor
 * calls setPermission, so the registered object receives its permission just afterwards.
 * Subclasses implement execute, and the alias used for an invocation is recorded separately
 * through setAliasUsed.
 */
package org.sysavik.omega.commands;

import java.util.ArrayList;
import java.util.List;

import org.sysavik.omega.Omega;

public abstract class OmegaCommand {

	private final String name;
	private String label;
	private List<String> aliases;
	protected String description = "", usageMessage = "";
	private String permission;
	private String aliasUsed = "";
	private String aliasString;
	private String secondaryPermission = "";
	/**
	 * Stays "1.0.0" unless a subclass calls setOmegaVersion.
	 */
	private String omegaVersion = "1.0.0";

	/**
	 * Short form with an empty description and no aliases, and a usage of "/" plus the name, for
	 * example "/home" for "home".
	 */
	public OmegaCommand(final String name) {
		this(name, "", "/" + name, "");
	}

	public OmegaCommand(final String name, final String description, final String usageMessage,
			final String aliases) {
		this.name = name;
		this.label = name;
		this.description = description;
		this.usageMessage = usageMessage;
		List<String> alias = new ArrayList<String>();
		if(aliases != null){
			if (aliases.length() > 0) {
				// Aliases split only on a comma followed by a space: "v, van" gives [v, van],
				// while "v,van" stays the single alias "v,van". Null or empty text leaves the list
				// empty.
				for (String s : aliases.split(", ")) {
					alias.add(s);
				}
			}
		}
		// Keeps the raw alias text, which may be null, whereas the list is never null.
		aliasString = aliases;
		this.aliases = alias;
		Omega.getInstance().addCommand(this);
	}


	public abstract boolean execute(CommandSender sender, String label, String[] args);

	public void setPermission(String perm) {
		permission = perm;
	}

	public String getPermission() {
		return permission;
	}

	public void setUsage(String usage) {
		usageMessage = usage;
	}

	public String getUsage() {
		return usageMessage;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public String getLabel() {
		return label;
	}

	public String getName() {
		return name;
	}

	/**
	 * Matches aliases ignoring case; with no aliases it returns false.
	 */
	public boolean isAlias(String s) {
		if (getAliases().size() > 0) {
			for (String alias : getAliases()) {
				if (alias.equalsIgnoreCase(s)) {
					return true;
				}
			}
		}
		return false;
	}

	public void setAliasUsed(String alias) {
		aliasUsed = alias;
	}

	public String getAliasUsed() {
		return aliasUsed;
	}

	/**
	 * True once a non-empty alias has been recorded; the default empty string means no alias has
	 * been recorded.
	 */
	public boolean aliasUsed() {
		if (aliasUsed.length() > 0)
			return true;
		return false;
	}

	public void setSecondaryPermission(String perm) {
		secondaryPermission = perm;
	}

	public String getSecondaryPermission() {
		return secondaryPermission;
	}

	public String getDescription() {
		return description;
	}
	
	
	public String getAliasString(){
		return aliasString;
	}

	public void setOmegaVersion(String version) {
		omegaVersion = version;
	}

	public String getOmegaVersion() {
		return omegaVersion;
	}

}
