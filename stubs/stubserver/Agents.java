/*
 * Part of the stand-in for the app's trading back end: agents (经纪人), their customers and the
 * reward ledger. A user becomes an agent through applyAgent.do and gets an invite code. A user is
 * bound to the agent whose invite code it gave when it opened its trading account: the
 * account-opening endpoints call refer() with the refCode they receive (tests may call it
 * directly). An agent earns a share of the fees of its customers' deals ("agentRate", level 1)
 * and of the deals of the customers of its customers who are agents themselves ("agentSubRate",
 * level 2). Withdrawn income and other rewards are kept per user as reward history.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Agents {
    public static final class Agent {
        public final int userId;
        public final String name;
        public final String phone;
        public final String inviteCode;
        public final long since;
        /** Income already withdrawn. */
        public double withdrawn;

        Agent(int userId, String name, String phone, String inviteCode, long since) {
            this.userId = userId;
            this.name = name;
            this.phone = phone;
            this.inviteCode = inviteCode;
            this.since = since;
        }
    }

    /** A user bound to the agent whose invite code it gave. */
    public static final class Customer {
        public final int userId;
        public final int agentUserId;
        public final long since;

        Customer(int userId, int agentUserId, long since) {
            this.userId = userId;
            this.agentUserId = agentUserId;
            this.since = since;
        }
    }

    /** One line of a user's reward history (GetRewardHistoryModel.ItemBean). */
    public static final class Reward {
        public final long time;
        public final double amount;
        public final String memo;
        /** "url" marks a line the app shows as a link; empty otherwise. */
        public final String action;

        Reward(long time, double amount, String memo, String action) {
            this.time = time;
            this.amount = amount;
            this.memo = memo;
            this.action = action;
        }
    }

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final Map<Integer, Agent> byUser = new HashMap<>();
    private final Map<String, Agent> byCode = new HashMap<>();
    private final Map<Integer, Customer> customers = new HashMap<>();
    private final Map<Integer, List<Reward>> rewards = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public synchronized Agent agent(int userId) {
        return byUser.get(userId);
    }

    public synchronized Agent byInviteCode(String code) {
        return code == null ? null : byCode.get(code.trim().toUpperCase());
    }

    /** Makes the user an agent with a new invite code. */
    public synchronized Agent apply(int userId, String name, String phone, long now) throws ApiException {
        if (byUser.containsKey(userId)) {
            throw ApiException.fail("您已是经纪人");
        }
        String code;
        do {
            StringBuilder sb = new StringBuilder(6);
            for (int i = 0; i < 6; i++) {
                sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            code = sb.toString();
        } while (byCode.containsKey(code));
        Agent a = new Agent(userId, name, phone, code, now);
        byUser.put(userId, a);
        byCode.put(code, a);
        return a;
    }

    /**
     * Binds the user to the agent of this invite code. Does nothing (false) for an empty or
     * unknown code, the agent's own code, or a user already bound.
     */
    public synchronized boolean refer(String inviteCode, int userId, long now) {
        Agent a = byInviteCode(inviteCode);
        if (a == null || a.userId == userId || customers.containsKey(userId)) {
            return false;
        }
        customers.put(userId, new Customer(userId, a.userId, now));
        return true;
    }

    /** The agent's direct customers, newest first. */
    public synchronized List<Customer> customers(int agentUserId) {
        List<Customer> out = new ArrayList<>();
        for (Customer c : customers.values()) {
            if (c.agentUserId == agentUserId) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingLong((Customer c) -> -c.since).thenComparingInt(c -> -c.userId));
        return out;
    }

    /** The customers of the agent's customers who are agents themselves. */
    public synchronized List<Customer> subCustomers(int agentUserId) {
        List<Customer> out = new ArrayList<>();
        for (Customer direct : customers(agentUserId)) {
            if (byUser.containsKey(direct.userId)) {
                out.addAll(customers(direct.userId));
            }
        }
        return out;
    }

    public synchronized void addReward(int userId, long time, double amount, String memo, String action) {
        rewards.computeIfAbsent(userId, k -> new ArrayList<>()).add(new Reward(time, amount, memo, action));
    }

    public synchronized List<Reward> rewards(int userId) {
        return new ArrayList<>(rewards.getOrDefault(userId, new ArrayList<>()));
    }
}
