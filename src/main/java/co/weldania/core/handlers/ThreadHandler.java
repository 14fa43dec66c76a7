package co.weldania.core.handlers;

import co.weldania.core.ChatSdk;
import co.weldania.core.DatabaseManager;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.core.dao.UserThreadLinkDao;
import co.weldania.core.events.ChatEvent;
import co.weldania.core.types.j;
import co.weldania.xmpp.XMPPManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.query.QueryBuilder;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smackx.delay.DelayInformationManager;
import org.joda.time.DateTime;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Threads and messages. A message is stored first (status 1, sending), announced, sent as a chat
 * stanza to the thread's jid and then marked sent (2) or failed (3); each step is emitted as a j
 * whose f is the message. Files go up through the upload handler before the stanza goes out.
 *
 * On the wire a message is a chat stanza whose id is the message's entity ID, whose body is its
 * text and which carries {@code <message-data xmlns='weldania:chat:message' type='N'>} with the
 * message's values as JSON. messageReceived turns such stanzas back into messages.
 */
public class ThreadHandler {

    public static final String ELEMENT = "message-data";
    public static final String NAMESPACE = "weldania:chat:message";

    /** A message's content: fill sets it, upload (after the message is shown) sends its files up. */
    private abstract static class Content {
        abstract void fill(Message message);

        void upload(Message message) throws Exception {
        }
    }

    /** The thread with the (first other) user, created if there is none yet. */
    public Single<Thread> createThread(final String name, final List<User> users) {
        return Single.fromCallable(new Callable<Thread>() {
            @Override
            public Thread call() throws Exception {
                String peer = null;
                for (User user : users) {
                    if (!user.isMe()) {
                        peer = user.getEntityID();
                        break;
                    }
                }
                Thread thread = DatabaseManager.threadForJid(peer);
                if (thread == null) {
                    thread = newThread(peer, users);
                }
                return thread;
            }
        });
    }

    private Thread newThread(String peer, List<User> users) {
        Thread thread = new Thread();
        thread.setEntityID(peer);
        thread.setCreationDate(new Date());
        thread.setCreatorEntityId(ChatSdk.session().getCurrentUserEntityID());
        thread.setType(co.weldania.core.c.b_2.b);
        DaoCore.createEntity(thread);
        List<User> members = new ArrayList<>(users);
        User me = ChatSdk.currentUser();
        if (me != null && !members.contains(me)) {
            members.add(me);
        }
        thread.addUsers(members);
        return thread;
    }

    /** Up to count messages of the thread older than the given one (all when null), newest first. */
    public Single<List<Message>> loadMoreMessagesForThread(final Message fromMessage, final int count, final Thread thread) {
        return Single.fromCallable(new Callable<List<Message>>() {
            @Override
            public List<Message> call() throws Exception {
                QueryBuilder<Message> query = DaoCore.daoSession.getMessageDao().queryBuilder()
                        .where(MessageDao.Properties.ThreadId.eq(thread.getId()));
                if (fromMessage != null && fromMessage.getDate() != null) {
                    query.where(MessageDao.Properties.Date.lt(fromMessage.getDate().getMillis()));
                }
                return query.orderDesc(MessageDao.Properties.Date).limit(count).list();
            }
        });
    }

    public Completable deleteThread(final Thread thread) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                DaoCore.daoSession.getMessageDao().deleteInTx(thread.getMessages());
                DaoCore.daoSession.getUserThreadLinkDao().deleteInTx(DaoCore.daoSession.getUserThreadLinkDao()
                        .queryBuilder().where(UserThreadLinkDao.Properties.ThreadId.eq(thread.getId())).list());
                thread.delete();
            }
        });
    }

    /** Deletes the message with this entity ID from the thread with this entity ID. */
    public Completable deleteMessage(final String threadEntityID, final String messageEntityID) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                Message message = DaoCore.fetchEntityWithProperty(Message.class, MessageDao.Properties.EntityID, messageEntityID);
                if (message != null) {
                    message.delete();
                }
                Thread thread = DatabaseManager.threadForJid(threadEntityID);
                if (thread != null) {
                    thread.resetMessages();
                }
            }
        });
    }

    /** A text message stored in the thread without being sent, from the peer when fromPeer. */
    public Observable<Message> createMessageWithText(final String text, final boolean fromPeer, final Thread thread) {
        return Observable.fromCallable(new Callable<Message>() {
            @Override
            public Message call() throws Exception {
                Message message = new Message();
                DaoCore.createEntity(message);
                message.setEntityID(UUID.randomUUID().toString());
                message.setSender(fromPeer ? ChatSdk.users().loadUserFromJid(thread.getEntityID()) : ChatSdk.currentUser());
                message.setDate(new DateTime(System.currentTimeMillis()));
                message.setIsRead(true);
                message.setStatus(2);
                message.setDelivered(1);
                message.setType(0);
                message.setTextString(text);
                thread.addMessage(message);
                ChatSdk.events().source().onNext(ChatEvent.messageAdded(thread, message));
                ChatSdk.events().source().onNext(ChatEvent.threadUpdated(thread));
                return message;
            }
        });
    }

    public Observable<j> sendMessageWithText(boolean sendFlag, boolean resend, final String text, Thread thread, String entityID) {
        return send(thread, entityID, 0, false, new Content() {
            @Override
            void fill(Message message) {
                message.setTextString(text);
            }
        });
    }

    /** Sends a text to the jid without announcing it on the event bus. */
    public Observable<j> sendMessageWithTextSilence(final boolean sendFlag, final boolean resend, final String text,
            final String jid, final String entityID) {
        return Observable.defer(new Callable<Observable<j>>() {
            @Override
            public Observable<j> call() throws Exception {
                List<User> users = new ArrayList<>();
                users.add(ChatSdk.users().loadUserFromJid(jid));
                Thread thread = createThread("", users).blockingGet();
                return send(thread, entityID, 0, true, new Content() {
                    @Override
                    void fill(Message message) {
                        message.setTextString(text);
                    }
                });
            }
        });
    }

    public Observable<j> sendMessageWithImage(final String imagePath, final String thumbnailPath, Thread thread,
            final co.weldania.core.d.a_2 listener, final boolean blurry, final int price, String entityID) {
        return send(thread, entityID, 2, false, new Content() {
            @Override
            void fill(Message message) {
                message.setResourcesPath(imagePath);
                message.setThumbnailResourcesPath(thumbnailPath);
                message.setNeedPay(blurry);
                message.setValueForKey(price, "pay-price");
            }

            @Override
            void upload(Message message) {
                message.setValueForKey(ThreadHandler.upload(imagePath, listener), "image-url");
                message.setValueForKey(ThreadHandler.upload(thumbnailPath, null), "thumbnail-url");
            }
        });
    }

    public Observable<j> sendMessageWithVideo(final String videoPath, final String imagePath, Thread thread,
            final co.weldania.core.d.a_2 listener, final boolean blurry, final int price, String entityID) {
        return send(thread, entityID, 16, false, new Content() {
            @Override
            void fill(Message message) {
                message.setResourcesPath(videoPath);
                message.setThumbnailResourcesPath(imagePath);
                message.setNeedPay(blurry);
                message.setValueForKey(price, "pay-price");
            }

            @Override
            void upload(Message message) {
                message.setValueForKey(ThreadHandler.upload(videoPath, listener), "video-url");
                message.setValueForKey(ThreadHandler.upload(imagePath, null), "thumbnail-url");
            }
        });
    }

    public Observable<j> sendMessageWithRecord(final String path, final long duration, Thread thread,
            final co.weldania.core.d.a_2 listener, String entityID) {
        return send(thread, entityID, 3, false, new Content() {
            @Override
            void fill(Message message) {
                message.setResourcesPath(path);
                message.setValueForKey(String.valueOf(duration), "audio-length");
            }

            @Override
            void upload(Message message) {
                message.setValueForKey(ThreadHandler.upload(path, listener), "audio-url");
            }
        });
    }

    public Observable<j> sendMessageWithSticker(final String stickerUrl, final String text, final String resId,
            Thread thread, String entityID) {
        return send(thread, entityID, 6, false, new Content() {
            @Override
            void fill(Message message) {
                message.setValueForKey(stickerUrl, "sticker-url");
                message.setValueForKey(text, "text");
                message.setValueForKey(resId, "res-id");
            }
        });
    }

    public Observable<j> sendMessageWithGift(final boolean vip, final String source, final String giftId, final int price,
            Thread thread, String entityID, final String url, final String text) {
        return send(thread, entityID, 13, false, new Content() {
            @Override
            void fill(Message message) {
                message.setValueForKey(giftId, "gift-id");
                message.setValueForKey(price, "gift-price");
                message.setValueForKey(vip, "gift-vip");
                message.setValueForKey(source, "gift_source");
                message.setValueForKey(url, "gift-url");
                message.setValueForKey(text, "text");
            }
        });
    }

    public Observable<j> sendMessageWithGift(final String name, final boolean vip, final String giftId, final int price,
            final String jid, final String entityID, final String icon, final String animation) {
        return Observable.defer(new Callable<Observable<j>>() {
            @Override
            public Observable<j> call() throws Exception {
                List<User> users = new ArrayList<>();
                users.add(ChatSdk.users().loadUserFromJid(jid));
                Thread thread = createThread("", users).blockingGet();
                return send(thread, entityID, 13, false, new Content() {
                    @Override
                    void fill(Message message) {
                        message.setValueForKey(giftId, "gift-id");
                        message.setValueForKey(price, "gift-price");
                        message.setValueForKey(vip, "gift-vip");
                        message.setValueForKey(name, "gift-name");
                        message.setValueForKey(icon, "gift-url");
                        message.setValueForKey(animation, "gift-animation");
                    }
                });
            }
        });
    }

    /** Asks the peer for a gift: the text, the gift and how many. */
    public Observable<j> sendMessageWithDemandGift(final String text, final String giftId, final int count, Thread thread,
            String entityID) {
        return send(thread, entityID, 19, false, new Content() {
            @Override
            void fill(Message message) {
                message.setTextString(text);
                message.setValueForKey(giftId, "gift-id");
                message.setValueForKey(String.valueOf(count), "gift-count");
            }
        });
    }

    public Observable<j> sendInviteVideoMessage(Thread thread, String entityID) {
        return send(thread, entityID, 17, false, new Content() {
            @Override
            void fill(Message message) {
            }
        });
    }

    /**
     * Stores a new message (or takes up the one with entityID again, to resend it), then sends it.
     */
    private Observable<j> send(final Thread thread, final String entityID, final int type, final boolean silent,
            final Content content) {
        return Observable.create(new ObservableOnSubscribe<j>() {
            @Override
            public void subscribe(ObservableEmitter<j> emitter) throws Exception {
                Message message = entityID == null ? null
                        : DaoCore.fetchEntityWithProperty(Message.class, MessageDao.Properties.EntityID, entityID);
                boolean fresh = message == null;
                if (fresh) {
                    message = new Message();
                    DaoCore.createEntity(message);
                    message.setEntityID(entityID != null ? entityID : UUID.randomUUID().toString());
                    message.setSender(ChatSdk.currentUser());
                    message.setDate(new DateTime(System.currentTimeMillis()));
                    message.setIsRead(true);
                    message.setType(type);
                }
                content.fill(message);
                message.setStatus(1);
                message.setDelivered(0);
                thread.addMessage(message);

                j progress = new j(message.getEntityID(), thread.getEntityID());
                progress.f = message;
                if (fresh && !silent) {
                    ChatSdk.events().source().onNext(ChatEvent.messageAdded(thread, message));
                }
                emitter.onNext(progress);

                try {
                    content.upload(message);
                    sendStanza(thread, message);
                } catch (Exception e) {
                    message.setStatus(3);
                    DaoCore.updateEntity(message);
                    emitter.tryOnError(e);
                    return;
                }
                message.setStatus(2);
                DaoCore.updateEntity(message);
                if (!silent) {
                    ChatSdk.events().source().onNext(ChatEvent.threadUpdated(thread));
                }
                emitter.onNext(progress);
                emitter.onComplete();
            }
        });
    }

    /** Uploads the file and returns its url; null for no file. */
    private static String upload(String path, co.weldania.core.d.a_2 listener) {
        if (path == null) {
            return null;
        }
        return ChatSdk.e().uploadFile2(new File(path), listener, null).blockingFirst().c;
    }

    private static void sendStanza(Thread thread, Message message) throws Exception {
        org.jivesoftware.smack.packet.Message stanza = new org.jivesoftware.smack.packet.Message(
                JidCreate.entityBareFrom(thread.getEntityID()), org.jivesoftware.smack.packet.Message.Type.chat);
        stanza.setStanzaId(message.getEntityID());
        if (message.getTextString() != null) {
            stanza.setBody(message.getTextString());
        }
        stanza.addExtension(StandardExtensionElement.builder(ELEMENT, NAMESPACE)
                .addAttribute("type", String.valueOf(message.getType()))
                .setText(message.getJson() == null ? "{}" : message.getJson())
                .build());
        XMPPManager.shared().getConnection().sendStanza(stanza);
    }

    /**
     * Stores an incoming chat stanza as a message of the sender's thread (creating the thread if
     * need be) and announces it. A stanza seen before (same id) is dropped.
     */
    public void messageReceived(org.jivesoftware.smack.packet.Message stanza) {
        StandardExtensionElement data = stanza.getExtension(ELEMENT, NAMESPACE);
        if ((data == null && stanza.getBody() == null) || stanza.getFrom() == null) {
            return;
        }
        String entityID = stanza.getStanzaId() != null ? stanza.getStanzaId() : UUID.randomUUID().toString();
        if (DaoCore.fetchEntityWithProperty(Message.class, MessageDao.Properties.EntityID, entityID) != null) {
            return;
        }
        String from = stanza.getFrom().asBareJid().toString();
        User sender = ChatSdk.users().loadUserFromJid(from);
        Thread thread = DatabaseManager.threadForJid(from);
        boolean newThread = thread == null;
        if (newThread) {
            List<User> users = new ArrayList<>();
            users.add(sender);
            thread = newThread(from, users);
        }

        Message message = new Message();
        DaoCore.createEntity(message);
        message.setEntityID(entityID);
        message.setSender(sender);
        Date sent = DelayInformationManager.getDelayTimestamp(stanza);
        message.setDate(new DateTime(sent != null ? sent.getTime() : System.currentTimeMillis()));
        message.setIsRead(false);
        message.setStatus(2);
        message.setDelivered(1);
        if (data != null) {
            message.setType(Integer.valueOf(data.getAttributeValue("type")));
            message.setJson(data.getText());
        } else {
            message.setType(0);
            message.setTextString(stanza.getBody());
        }
        thread.addMessage(message);

        ChatSdk.events().source().onNext(ChatEvent.messageAdded(thread, message));
        ChatSdk.events().source().onNext(newThread ? ChatEvent.threadAdded(thread) : ChatEvent.threadUpdated(thread));
    }
}
