/*
 * Holds the input object types sent to the platform schema; GdprInput is the only one shown.
 * Callers build it through Builder, whose setters replace a default holder with one made by
 * b_2.b(value), and build() passes the three holders unchanged into the instance. The marshaller
 * reads each holder's b flag and a value only when a writer invokes it, writing agree_gdpr_status
 * through writer.b, agree_gdpr through writer.d and user_data through writer.a.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/** Input object types of the platform schema that the operation classes send. */
public final class ScalarTypes {
    /**
     * Blocks instances; the class serves only as a namespace for its nested input types.
     */
    private ScalarTypes() {
    }

    /**
     * GDPRInput, sent as setMember's "gdpr": the agreed GDPR version, the ids of the agreed story
     * categories and the extra text stored with them. A field that was not set is not written.
     */
    public static final class GdprInput {
        /**
         * Held exactly as the builder handed them over; nothing reads them until the marshaller's
         * writer callback runs.
         */
        private final b.b.a.i.b_2<Integer> agreeGdprStatus;
        private final b.b.a.i.b_2<List<String>> agreeGdpr;
        private final b.b.a.i.b_2<String> userData;

        /**
         * Package-private, so code outside the package has to go through builder().
         */
        GdprInput(b.b.a.i.b_2<Integer> agreeGdprStatus, b.b.a.i.b_2<List<String>> agreeGdpr, b.b.a.i.b_2<String> userData) {
            this.agreeGdprStatus = agreeGdprStatus;
            this.agreeGdpr = agreeGdpr;
            this.userData = userData;
        }

        public static Builder builder() {
            return new Builder();
        }

        /** The list is written as a JSON array of strings. */
        public b.b.a.i.c_2 marshaller() {
            return new b.b.a.i.c_2() {
                @Override
                public void a(b.b.a.i.d_2 writer) {
                    // Each key is guarded only by its own holder's b flag, so the three checks are
                    // independent and any subset of keys can be written.
                    if (agreeGdprStatus.b) {
                        writer.b("agree_gdpr_status", agreeGdprStatus.a);
                    }
                    if (agreeGdpr.b) {
                        // A null list is passed to writer.d as null rather than as an empty list
                        // writer, so a null agree_gdpr and an empty one reach the writer
                        // differently.
                        writer.d("agree_gdpr", agreeGdpr.a == null ? null : new b.b.a.i.d_2.b_2() {
                            @Override
                            public void a(b.b.a.i.d_2.a_2 listItemWriter) {
                                // Ids go out in the list's iteration order, one listItemWriter.a
                                // call each, and the list is read when the writer runs, not when
                                // build() ran.
                                for (String id : agreeGdpr.a) {
                                    listItemWriter.a(id);
                                }
                            }
                        });
                    }
                    if (userData.b) {
                        writer.a("user_data", userData.a);
                    }
                }
            };
        }

        public static final class Builder {
            /**
             * Each holder starts from b_2.a() and is replaced only when its setter is called;
             * calling a setter twice keeps the later value.
             */
            private b.b.a.i.b_2<Integer> agreeGdprStatus = b.b.a.i.b_2.a();
            private b.b.a.i.b_2<List<String>> agreeGdpr = b.b.a.i.b_2.a();
            private b.b.a.i.b_2<String> userData = b.b.a.i.b_2.a();

            Builder() {
            }

            public Builder setAgreeGdprStatus(int agreeGdprStatus) {
                this.agreeGdprStatus = b.b.a.i.b_2.b(agreeGdprStatus);
                return this;
            }

            public Builder setAgreeGdpr(@Nullable List<String> agreeGdpr) {
                // The list is wrapped in an unmodifiable view, so it cannot be changed through
                // this input, though changes the caller makes to its own list still show through
                // the view.
                this.agreeGdpr = b.b.a.i.b_2.b(agreeGdpr == null ? null : Collections.unmodifiableList(agreeGdpr));
                return this;
            }

            public Builder setUserData(@Nullable String userData) {
                this.userData = b.b.a.i.b_2.b(userData);
                return this;
            }

            public GdprInput build() {
                return new GdprInput(agreeGdprStatus, agreeGdpr, userData);
            }
        }
    }
}
