/*
 * Part of the stand-in for the app's trading back end: the feedback sent through saveFeedBack.do,
 * kept in the order received (the place of the back end's feedback table).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

public final class Feedbacks {
    public static final class Feedback {
        /** 0 when sent without a login. */
        public final int userId;
        public final String contact;
        public final String content;
        public final long time;

        Feedback(int userId, String contact, String content, long time) {
            this.userId = userId;
            this.contact = contact;
            this.content = content;
            this.time = time;
        }
    }

    private final List<Feedback> all = new ArrayList<>();

    public synchronized Feedback add(int userId, String contact, String content, long time) {
        Feedback f = new Feedback(userId, contact, content, time);
        all.add(f);
        System.out.println("[feedback] from " + (userId == 0 ? "guest" : "user " + userId) + " (" + contact + "): " + content);
        return f;
    }

    public synchronized List<Feedback> list() {
        return new ArrayList<>(all);
    }
}
