/*
 * Defines twelve protobuf extension descriptors that attach extra data to metadata messages. Most
 * are repeated AnnotationProto lists on classes, constructors, enum entries, properties and their
 * accessors, functions, value parameters, types and type parameters. The other two are a package
 * version number and a property's compile-time value. registerAllExtensions adds every descriptor
 * to a registry. A parser must be given that registry to decode these fields, since protobuf reads
 * extensions only when they are registered.
 */
package app.metadata;

import metadata.AnnotationProto;
import metadata.ClassProto;
import metadata.ConstructorProto;
import metadata.EnumEntryProto;
import metadata.FunctionProto;
import metadata.PackageProto;
import metadata.PropertyProto;
import metadata.TypeParameterProto;
import metadata.TypeProto;
import metadata.ValueParameterProto;

import java.util.List;

import proto.ExtensionRegistrar;
import proto.FieldKind;
import proto.ProtoMessage;

/**
 * Declares the metadata protobuf extensions and registers them.
 */
public final class MetadataExtensions {

    /**
     * Scalar int32 extension on PackageProto at field 151, defaulting to 0. The null sits where
     * message-typed extensions pass a prototype instance.
     */
    public static final ProtoMessage.Extension<PackageProto, Integer> PACKAGE_VERSION =
            ProtoMessage.singular(
                    PackageProto.DEFAULT_INSTANCE, 0, null, 151, FieldKind.INT32, Integer.class
            );

    /**
     * Field 150 is reused for annotation lists across several message types. Extension numbers are
     * scoped to the message they extend, so these do not clash.
     */
    public static final ProtoMessage.Extension<ConstructorProto, List<AnnotationProto>> CONSTRUCTOR_ANNOTATIONS =
            ProtoMessage.repeated(
                    ConstructorProto.DEFAULT_INSTANCE,
                    AnnotationProto.DEFAULT_INSTANCE,
                    150,
                    FieldKind.MESSAGE,
                    AnnotationProto.class
            );

    public static final ProtoMessage.Extension<ClassProto, List<AnnotationProto>> CLASS_ANNOTATIONS =
            ProtoMessage.repeated(
                    ClassProto.DEFAULT_INSTANCE,
                    AnnotationProto.DEFAULT_INSTANCE,
                    150,
                    FieldKind.MESSAGE,
                    AnnotationProto.class
            );

    public static final ProtoMessage.Extension<EnumEntryProto, List<AnnotationProto>> ENUM_ENTRY_ANNOTATIONS =
            ProtoMessage.repeated(
                    EnumEntryProto.DEFAULT_INSTANCE,
                    AnnotationProto.DEFAULT_INSTANCE,
                    150,
                    FieldKind.MESSAGE,
                    AnnotationProto.class
            );



    /**
     * PropertyProto carries four extensions, each needing its own number: 150 for property
     * annotations, 151 for the compile-time value, 152 for getter annotations and 153 for setter
     * annotations.
     */
    public static final ProtoMessage.Extension<PropertyProto, List<AnnotationProto>> PROPERTY_ANNOTATIONS =
            ProtoMessage.repeated(
                    PropertyProto.DEFAULT_INSTANCE,
                    AnnotationProto.DEFAULT_INSTANCE,
                    150,
                    FieldKind.MESSAGE,
                    AnnotationProto.class
            );

    public static final ProtoMessage.Extension<PropertyProto, List<AnnotationProto>> PROPERTY_GETTER_ANNOTATIONS =
            ProtoMessage.repeated(
                    PropertyProto.DEFAULT_INSTANCE,
                    AnnotationProto.DEFAULT_INSTANCE,
                    152,
                    FieldKind.MESSAGE,
                    AnnotationProto.class
            );

    public static final ProtoMessage.Extension<PropertyProto, List<AnnotationProto>> PROPERTY_SETTER_ANNOTATIONS =
            ProtoMessage.repeated(
                    PropertyProto.DEFAULT_INSTANCE,
                    AnnotationProto.DEFAULT_INSTANCE,
                    153,
                    FieldKind.MESSAGE,
                    AnnotationProto.class
            );

    /**
     * Singular message extension whose default and prototype are both the Value default instance,
     * so reading it when absent gives an empty Value, not null.
     */
    public static final ProtoMessage.Extension<PropertyProto, AnnotationProto.Argument.Value> COMPILE_TIME_VALUE =
            ProtoMessage.singular(
                    PropertyProto.DEFAULT_INSTANCE,
                    AnnotationProto.Argument.Value.DEFAULT_INSTANCE,
                    AnnotationProto.Argument.Value.DEFAULT_INSTANCE,
                    151,
                    FieldKind.MESSAGE,
                    AnnotationProto.Argument.Value.class
            );

    public static final ProtoMessage.Extension<FunctionProto, List<AnnotationProto>> FUNCTION_ANNOTATIONS =
            ProtoMessage.repeated(
                    FunctionProto.DEFAULT_INSTANCE,
                    AnnotationProto.DEFAULT_INSTANCE,
                    150,
                    FieldKind.MESSAGE,
                    AnnotationProto.class
            );


    public static final ProtoMessage.Extension<ValueParameterProto, List<AnnotationProto>> VALUE_PARAMETER_ANNOTATIONS =
            ProtoMessage.repeated(
                    ValueParameterProto.DEFAULT_INSTANCE,
                    AnnotationProto.DEFAULT_INSTANCE,
                    150,
                    FieldKind.MESSAGE,
                    AnnotationProto.class
            );

    /**
     * Annotations attached to a type use, extending TypeProto at field 150.
     */
    public static final ProtoMessage.Extension<TypeProto, List<AnnotationProto>> TYPE_ANNOTATIONS =
            ProtoMessage.repeated(
                    TypeProto.DEFAULT_INSTANCE,
                    AnnotationProto.DEFAULT_INSTANCE,
                    150,
                    FieldKind.MESSAGE,
                    AnnotationProto.class
            );

    public static final ProtoMessage.Extension<TypeParameterProto, List<AnnotationProto>> TYPE_PARAMETER_ANNOTATIONS =
            ProtoMessage.repeated(
                    TypeParameterProto.DEFAULT_INSTANCE,
                    AnnotationProto.DEFAULT_INSTANCE,
                    150,
                    FieldKind.MESSAGE,
                    AnnotationProto.class
            );

    /**
     * Adds each of the twelve descriptors once. A descriptor declared above but left out here
     * would not be decoded by parsers built with this registry.
     */
    public static void registerAllExtensions(ExtensionRegistrar registry) {
        registry.add(PACKAGE_VERSION);
        registry.add(CONSTRUCTOR_ANNOTATIONS);
        registry.add(CLASS_ANNOTATIONS);
        registry.add(ENUM_ENTRY_ANNOTATIONS);
        registry.add(PROPERTY_ANNOTATIONS);
        registry.add(PROPERTY_GETTER_ANNOTATIONS);
        registry.add(PROPERTY_SETTER_ANNOTATIONS);
        registry.add(COMPILE_TIME_VALUE);
        registry.add(FUNCTION_ANNOTATIONS);
        registry.add(VALUE_PARAMETER_ANNOTATIONS);
        registry.add(TYPE_ANNOTATIONS);
        registry.add(TYPE_PARAMETER_ANNOTATIONS);
    }
}
