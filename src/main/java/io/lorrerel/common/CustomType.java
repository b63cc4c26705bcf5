package io.lorrerel.common;

/**
 * The custom scalars of the platform schema that the operation classes name. ID travels as a JSON
 * string.
 */
public enum CustomType implements b.b.a.i.p {
    ID {
        @Override
        public String typeName() {
            return "ID";
        }
    }
}
