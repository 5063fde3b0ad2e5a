/*
 * Gson data classes for an agent directory payload, nested three levels deep: the response holds
 * locations, each location holds sublocations, and each sublocation holds the agents in it. A
 * reader walks getAgentData, then getSublocations on each location, then getAgents on each
 * sublocation. Every list that a payload leaves out stays null, so each level has to be checked
 * before it is iterated.
 */
package app.biller.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AgentResponse {

    /**
     * Gson fills this list from the agentData key. An empty JSON array gives an empty list, while
     * a missing key leaves the null set by the constructor.
     */
    @SerializedName("agentData")
    private List<AgentLocation> agentData;

    public AgentResponse() {
        this.agentData = null;
    }

    public final List<AgentLocation> getAgentData() {
        return this.agentData;
    }

    /**
     * One agent as the payload gives it, with its coordinates kept as strings. Only code, msisdn,
     * name, phone and role have getters.
     */
    public static final class Agent {

        @SerializedName("Address")
        private String address;

        @SerializedName("Code")
        private String code;

        @SerializedName("Latitude")
        private String latitude;

        @SerializedName("Longitude")
        private String longitude;

        @SerializedName("Name")
        private String name;

        @SerializedName("Phone")
        private String phone;

        @SerializedName("msisdn")
        private String msisdn;

        @SerializedName("role")
        private String role;

        public final String getCode() {
            return this.code;
        }

        public final String getMsisdn() {
            return this.msisdn;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPhone() {
            return this.phone;
        }

        public final String getRole() {
            return this.role;
        }
    }

    public static final class AgentLocation {

        @SerializedName("Location")
        private String location;

        @SerializedName("Sublocation")
        private List<AgentSublocation> sublocations;

        public AgentLocation() {
            this.sublocations = null;
        }

        public final List<AgentSublocation> getSublocations() {
            return this.sublocations;
        }
    }

    public static final class AgentSublocation {

        @SerializedName("Agents")
        private List<Agent> agents;

        @SerializedName("SublocationName")
        private String sublocationName;

        public AgentSublocation() {
            this.agents = null;
        }

        public final List<Agent> getAgents() {
            return this.agents;
        }
    }
}
