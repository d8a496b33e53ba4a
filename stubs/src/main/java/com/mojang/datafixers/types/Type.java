// Stand-in for DataFixerUpper's com.mojang.datafixers.types.Type: a data type descriptor (unused here; block entity types pass null).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
