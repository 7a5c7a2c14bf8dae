/*
 * Holds one configured reward entry for the boss kill: the command lines to run and the percent
 * chance (compared against a 0–100 roll) that they are run.
 */
package me.solrovo.boss;

import java.util.List;

public class BossCommands {

    private final List<String> text;
    private final double chance;

    public BossCommands(List<String> text, double chance) {
        this.text = text;
        this.chance = chance;
    }

    public List<String> getText() {
        return text;
    }

    public double getChance() {
        return chance;
    }

    @Override
    public String toString() {
        return "BossCommands{" +
                "text=" + this.text +
                ", chance=" + this.chance +
                '}';
    }
}
