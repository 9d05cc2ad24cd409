// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk-base), see Intercom.java:
// the company attributes a user is sent with.
package io.intercom.android.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class Company {

    private final Map<String, Object> attributes;

    private Company(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    @Override
    public String toString() {
        return attributes.toString();
    }

    public static class Builder {

        private final Map<String, Object> attributes = new LinkedHashMap<>();

        public Builder withName(String name) {
            attributes.put("name", name);
            return this;
        }

        public Builder withCompanyId(String companyId) {
            attributes.put("company_id", companyId);
            return this;
        }

        public Builder withPlan(String plan) {
            attributes.put("plan", plan);
            return this;
        }

        public Company build() {
            return new Company(new LinkedHashMap<>(attributes));
        }
    }
}
