/*
 * Empty marker interface that declares no methods for implementers.
 */
package th.go.zalmeno.xml.parser;

public interface Processor {
}
