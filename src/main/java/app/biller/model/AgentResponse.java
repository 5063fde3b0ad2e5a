package app.biller.model;

import java.util.List;

/**
 * Nesting is agentData, then locations, then sublocations, then agents. Any key absent from the
 * payload leaves its field null, so each getter can return null.
 */
public final class AgentResponse {

    @json.SerializedName("agentData")
    private List<AgentLocation> agentData;

    public AgentResponse() {
        this.agentData = null;
    }

    public final List<AgentLocation> getAgentData() {
        return this.agentData;
    }

    /**
     * The annotation keys mix cases ("Address" and "msisdn") and must match the payload exactly.
     * Address, Latitude and Longitude are stored as strings and have no getters.
     */
    public static final class Agent {

        @json.SerializedName("Address")
        private String address;

        @json.SerializedName("Code")
        private String code;

        @json.SerializedName("Latitude")
        private String latitude;

        @json.SerializedName("Longitude")
        private String longitude;

        @json.SerializedName("Name")
        private String name;

        @json.SerializedName("Phone")
        private String phone;

        @json.SerializedName("msisdn")
        private String msisdn;

        @json.SerializedName("role")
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

    /**
     * The "Location" name is parsed but has no getter. Only the sublocations can be read.
     */
    public static final class AgentLocation {

        @json.SerializedName("Location")
        private String location;

        @json.SerializedName("Sublocation")
        private List<AgentSublocation> sublocations;

        public AgentLocation() {
            this.sublocations = null;
        }

        public final List<AgentSublocation> getSublocations() {
            return this.sublocations;
        }
    }

    public static final class AgentSublocation {

        @json.SerializedName("Agents")
        private List<Agent> agents;

        @json.SerializedName("SublocationName")
        private String sublocationName;

        public AgentSublocation() {
            this.agents = null;
        }

        public final List<Agent> getAgents() {
            return this.agents;
        }
    }
}
