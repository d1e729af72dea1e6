/*
 * Base for function references: it stores the arity, bound receiver, owning class, name, signature
 * and decoded flags, and bases equality, hashing and rendering on them. equals and hashCode read
 * the same fields, so equal references hash alike; name and signature are dereferenced directly
 * and must be non-null.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

import com.brightcove.player.analytics.HashCodeHelper;

public class FunctionReferenceBase implements FunctionBase, Serializable {
   public final int arity;
   public final int flagBits;
   public final Class owner;
   public final Object receiver;
   public final String signature;
   public final String name;
   public final boolean isTopLevel;

   public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      this.receiver = receiver;
      this.owner = owner;
      this.name = name;
      this.signature = signature;
      // Bit 0 of flags becomes isTopLevel and the remaining bits shift down into flagBits, so
      // flags 5 gives isTopLevel true and flagBits 2.
      this.isTopLevel = (flags & 1) == 1;
      this.arity = arity;
      this.flagBits = flags >> 1;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FunctionReferenceBase)) {
         return false;
      } else {
         FunctionReferenceBase reference = (FunctionReferenceBase)other;
         if (this.isTopLevel != reference.isTopLevel) {
            return false;
         } else {
            // receiver and owner compare through Intrinsics.areEqual, so two nulls match, while
            // name and signature use String equals.
            return this.arity != reference.arity ? false : (this.flagBits != reference.flagBits ? false : (!Intrinsics.areEqual(this.receiver, reference.receiver) ? false : (!Intrinsics.areEqual(this.owner, reference.owner) ? false : (!this.name.equals(reference.name) ? false : this.signature.equals(reference.signature)))));
         }
      }
   }

   @Override
   public final int getArity() {
      return this.arity;
   }

   @Override
   public final int hashCode() {
      Object field = this.receiver;
      int part = 0;
      int hash;
      if (field != null) {
         hash = field.hashCode();
      } else {
         hash = 0;
      }

      field = this.owner;
      if (field != null) {
         part = field.hashCode();
      }

      // A null receiver or owner counts as 0, so with both null the running hash is 0 at this
      // point.
      hash = (hash * 31 + part) * 31;
      part = HashCodeHelper.combineHash(this.name, hash, 31);
      // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
      return ((HashCodeHelper.combineHash(this.signature, part, 31) + (this.isTopLevel ? 1231 : 1237)) * 31 + this.arity) * 31 + this.flagBits;
   }

   @Override
   public final String toString() {
      // The text comes from whichever factory Reflection picked when it loaded.
      return Reflection.factory.renderLambdaToString(this);
   }
}
