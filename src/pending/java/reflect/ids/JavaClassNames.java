/*
 * Holds the qualified-name constant for java.lang.Class.
 */
package reflect.ids;

import names.QualifiedName;

public final class JavaClassNames {
    public static final QualifiedName classId = new QualifiedName("java.lang.Class");

}
