/*
 * An empty class: it declares no fields, constructors or methods.
 */
package jallafen;

public class BufferChunk {
}
