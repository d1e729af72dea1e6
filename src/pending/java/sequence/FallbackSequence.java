/*
 * Concrete sequence type adding no behaviour to AbstractSequence.
 */
package sequence;

public class FallbackSequence extends AbstractSequence {
}
