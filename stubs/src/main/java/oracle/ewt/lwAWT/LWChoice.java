/*
 * Stand-in for oracle.ewt.lwAWT.LWChoice of the lightweight widget toolkit: a plain AWT Choice.
 */
package oracle.ewt.lwAWT;

import java.awt.Choice;

/**
 * A drop-down list of items.
 */
public class LWChoice extends Choice
{
}
