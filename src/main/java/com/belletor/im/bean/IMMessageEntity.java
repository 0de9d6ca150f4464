/*
 * Holds the fields of one instant-messaging message as a plain, mutable data object. It also
 * defines seventeen int codes, 0 to 16, and seventeen nested static bean classes, and each of
 * these has a matching nullable field on the outer object. No method here reads, validates or
 * links the fields: values are assigned directly and read directly. The only behaviour is
 * toString. The outer toString prints some fields and calls the toString of most nested beans for
 * debug text, and fourteen of the beans override it.
 */
package com.belletor.im.bean;

import java.util.List;

public class IMMessageEntity {
    /**
     * The codes run from 0 to 16 with no gaps or repeats, so each one is unequal to every other. A
     * new code keeps that only if its value falls outside this range.
     */
    public static final int LOGIN = 0;//登录
    public static final int LOGIN_OUT = 1;//登出
    public static final int HEART_BEAT = 2;//心跳
    public static final int MESSAGE = 3;//普通消息
    public static final int RED_PACKET = 4;//红包
    public static final int TRANSFER_MONEY = 5;//转账
    public static final int NOTIFICATION = 6;//通知
    public static final int MESSAGERESPONSE = 7; //消息回执
    public static final int FRIENDAPPLY = 8; // 加好友
    public static final int GROUPINVITE = 9; // 加群邀请
    public static final int GROUPNOTICE = 10; // 群消息通知
    public static final int CARD = 11; // 名片消息
    public static final int GOODS = 12; //商品消息
    public static final int SYSTEMNOTICE =13;//区块通知
    public static final int RECEIPT =14;//收款消息
    public static final int READ_STATUS = 15;//读写状态
    public static final int NUMBER_PACKET = 16;//数字红包
    /**
     * None of these fields is initialised, so each nested bean stays null, and each primitive
     * stays 0 or false, until something assigns it.
     */
    public String id;
    public int ht;
    public FaBean fa;
    public MCBean mc;
    public CBean c;
    public String i;
    public boolean s;
    public GiBean gi;
    public GnBean gn;
    public WBean wd;
    public GBean g;
    public MhbBean mhb;
    public int snt;
    public MnBean mn;
    public RpBean rp;
    public MpBean mr;
    public TmBean tm;
    public MBean m;
    public NpBean np;
    public RSBean rs;

    /**
     * The outer toString leaves out id, mc, i, s, np, rs, st and sn, so debug output never shows
     * them.
     */
    public long st;

    public String t;

    public LBean l;

    public SNBean sn;

    /**
     * Each bean is tested for null first because calling toString on null would throw, so an
     * absent bean prints as empty text. The text opens with a comma. For a new instance the result
     * starts "IMMessageEntity{, ht=0, t='null', snt='0', l=, m=," and so on, and every bean prints
     * blank.
     */
    @Override
    public String toString() {
        return "IMMessageEntity{" +
                ", ht=" + ht +
                ", t='" + t + '\'' +
                ", snt='" + snt + '\'' +
                ", l=" + (l == null ? "" : l.toString()) +
                ", m=" + (m == null ? "" : m.toString()) +
                ", mn=" + (mn == null ? "" : mn.toString()) +
                ", mhb=" + (mhb == null ? "" : mhb.toString()) +
                ", rp=" + (rp == null ? "" : rp.toString()) +
                ", tm=" + (tm == null ? "" : tm.toString()) +
                ", fa=" + (fa == null ? "" : fa.toString()) +
                ", mr=" + (mr == null ? "" : mr.toString()) +
                ", gn=" + (gn == null ? "" : gn.toString()) +
                ", gi=" + (gi == null ? "" : gi.toString()) +
                ", c=" + (c == null ? "" : c.toString()) +
                ", wd=" + (wd == null ? "" : wd.toString()) +
                ", g=" + (g == null ? "" : g.toString()) +
                '}';
    }

    /**
     * The fields are printed in the order di, pf, av, which differs from the order they are
     * declared in.
     */
    public static class LBean {
        public String di;
        public String av;
        public String pf;

        @Override
        public String toString() {
            return "LBean{" +
                    "di='" + di + '\'' +
                    ", pf='" + pf + '\'' +
                    ", av='" + av + '\'' +
                    '}';
        }
    }

    /**
     * toString leaves out w and h. It puts quotes around the numbers f, t and vt, so f = 42 prints
     * as f='42'. The list op is printed through its own toString inside quotes, or as 'null'.
     */
    public static class MBean {
        public String c;
        public String i;
        public long f;
        public String fh;
        public String fn;
        public long t;
        public List<String> op;
        public int tt;
        public int mt;
        public String u;
        public String st;
        public String gn;
        public String gh;
        public String fi;
        public long vt;
        public String ut;
        public int w;
        public int h;

        @Override
        public String toString() {
            return "MBean{" +
                    "i='" + i + '\'' +
                    ", f='" + f + '\'' +
                    ", fn='" + fn + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t='" + t + '\'' +
                    ", tt=" + tt +
                    ", st='" + st + '\'' +
                    ", mt=" + mt +
                    ", c='" + c + '\'' +
                    ", u='" + u + '\'' +
                    ", op='" + op + '\'' +
                    ", gn='" + gn + '\'' +
                    ", gh='" + gh + '\'' +
                    ", fi='" + fi + '\'' +
                    ", vt='" + vt + '\'' +
                    ", ut='" + ut + '\'' +
                    '}';
        }
    }

    /**
     * Here i is a long, unlike the String i in most other beans, and toString prints it in quotes,
     * for example i='7'.
     */
    public static class MnBean {

        public long i;
        public String c;
        public String t;

        @Override
        public String toString() {
            return "MnBean{" +
                    "i='" + i + '\'' +
                    ", c='" + c + '\'' +
                    ", t='" + t + '\'' +
                    '}';
        }
    }

    /**
     * toString prints only i, so s and om never show up in debug output.
     */
    public static class MhbBean {
        public String i;
        public int s;

        @Override
        public String toString() {
            return "MhbBean{" +
                    "i='" + i + '\'' +
                    '}';
        }

        /**
         * Setting this to 0 matches the Java default for int, so a new instance holds 0 either
         * way.
         */
        public int om = 0;
    }

    /**
     * toString leaves out ct. The double m prints in Java's double format, so 10 prints as
     * m='10.0' and 1.5 as m='1.5'.
     */
    public static class RpBean {
        public String c;
        public long i;
        public long f;
        public String fh;
        public String fn;
        public long t;
        public int tt;
        public double m;
        public long ct;
        public String st;
        public String gn;
        public String gh;
        public long gi;
        public String ut;
        public int rn;

        @Override
        public String toString() {
            return "RpBean{" +
                    "i='" + i + '\'' +
                    ", f='" + f + '\'' +
                    ", fn='" + fn + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t='" + t + '\'' +
                    ", tt=" + tt +
                    ", c='" + c + '\'' +
                    ", m='" + m + '\'' +
                    ", st='" + st + '\'' +
                    ", gn='" + gn + '\'' +
                    ", gh='" + gh + '\'' +
                    ", gi='" + gi + '\'' +
                    ", ut='" + ut + '\'' +
                    ", rn='" + rn + '\'' +
                    '}';
        }
    }

    /**
     * m is a String here, while RpBean uses a double for m, so the two cannot be copied across
     * without conversion. toString leaves out ct.
     */
    public static class TmBean {
        public String c;
        public long i;
        public long f;
        public String fh;
        public String fn;
        public long t;
        public String m;
        public long ct;
        public String st;

        @Override
        public String toString() {
            return "TmBean{" +
                    "i='" + i + '\'' +
                    ", f='" + f + '\'' +
                    ", fn='" + fn + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t='" + t + '\'' +
                    ", c='" + c + '\'' +
                    ", m='" + m + '\'' +
                    ", st='" + st + '\'' +
                    '}';
        }
    }

    /**
     * toString leaves out it, and it prints h without quotes.
     */
    public static class FaBean {
        public long i;
        public String nk;
        public String it;
        public String h;
        public String c;

        @Override
        public String toString() {
            return "FaBean{" +
                    "i=" + i +
                    ", nk='" + nk + '\'' +
                    ", h=" + h +
                    ", c='" + c + '\'' +
                    '}';
        }
    }

    /**
     * v is typed as Object, so string concatenation prints it through its own toString, or as
     * null. toString leaves out fn, st and id.
     */
    public static class GnBean {
        public String i;
        public long gi;
        public String gn;		//群名称
        public String gh;			//群头像
        public int tt;
        public int nt;
        public String c;
        public long ui;
        public String un;
        public String fh;
        public String fn;
        public String st;
        public long t;
        public String ut;
        public String k;
        public Object v;

        public String id;


        @Override
        public String toString() {
            return "GnBean{" +
                    "i=" + i +
                    ", gi='" + gi + '\'' +
                    ", gn='" + gn + '\'' +
                    ", gh='" + gh + '\'' +
                    ", tt='" + tt + '\'' +
                    ", nt=" + nt +
                    ", c='" + c + '\'' +
                    ", ui='" + ui + '\'' +
                    ", un='" + un + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t='" + t + '\'' +
                    ", ut='" + ut + '\'' +
                    ", k='" + k + '\'' +
                    ", v='" + v + '\'' +

                    '}';
        }
    }

    /**
     * toString prints all eight fields. gi is a long here, but an int in CBean, WBean, GBean and
     * NpBean.
     */
    public static class GiBean {
        public long f;
        public String fh;
        public String fn;
        public int a;
        public long gi;
        public String gn;
        public String it;
        public String gh;

        @Override
        public String toString() {
            return "GiBean{" +
                    "a=" + a +
                    ", f='" + f + '\'' +
                    ", fn=" + fn +
                    ", fh='" + fh + '\'' +
                    ", gi='" + gi + '\'' +
                    ", gn=" + gn +
                    ", gh='" + gh + '\'' +
                    ", it='" + it + '\'' +
                    '}';
        }
    }

    /**
     * toString prints all fourteen fields, moving ut ahead of ci, cn and ch.
     */
    public static class CBean {
        public String i;
        public long f;
        public String fh;
        public String fn;
        public long t;
        public int tt;
        public String st;
        public int gi;
        public String gn;
        public String gh;
        public String ci;
        public String cn;
        public String ch;
        public String ut;

        @Override
        public String toString() {
            return "CBean{" +
                    "i=" + i +
                    ", f=" + f +
                    ", fn='" + fn + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t=" + t +
                    ", tt=" + tt +
                    ", st='" + st + '\'' +
                    ", gi=" + gi +
                    ", gn='" + gn + '\'' +
                    ", gh='" + gh + '\'' +
                    ", ut='" + ut + '\'' +
                    ", ci=" + ci +
                    ", cn='" + cn + '\'' +
                    ", ch='" + ch + '\'' +
                    '}';
        }
    }

    /**
     * toString prints all twelve fields. Because gi is an int, copying a long gi from GiBean or
     * GnBean into it needs a cast, and a value beyond about 2.1 billion would not survive that
     * cast.
     */
    public static class WBean {
        public long i;
        public long f;
        public String fh;
        public String fn;
        public long t;
        public int tt;
        public String st;
        public int gi;
        public String gn;
        public String gh;
        public String ut;
        public String c;

        @Override
        public String toString() {
            return "WBean{" +
                    "i=" + i +
                    ", f=" + f +
                    ", fn='" + fn + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t=" + t +
                    ", tt=" + tt +
                    ", st='" + st + '\'' +
                    ", gi=" + gi +
                    ", gn='" + gn + '\'' +
                    ", gh='" + gh + '\'' +
                    ", ut='" + ut + '\'' +
                    ", c=" + c +
                    '}';
        }
    }

    /**
     * gi and gId are separate int fields. toString prints both but leaves out ut.
     */
    public static class GBean {
        public String i;
        public long f;
        public String fh;
        public String fn;
        public long t;
        public int tt;
        public String st;
        public int gi;  //群index
        public String gn;  //群名称
        public String gh;   //群头像
        public int gId;	//群id
        public String gImg;
        public String gt;
        public String gd;
        public String gp;
        public String ut;

        @Override
        public String toString() {
            return "GBean{" +
                    "i=" + i +
                    ", f=" + f +
                    ", fn='" + fn + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t=" + t +
                    ", tt=" + tt +
                    ", st='" + st + '\'' +
                    ", gi=" + gi +
                    ", gn='" + gn + '\'' +
                    ", gh='" + gh + '\'' +
                    ", gId='" + gId + '\'' +
                    ", gImg=" + gImg +
                    ", gt='" + gt + '\'' +
                    ", gd='" + gd + '\'' +
                    ", gp='" + gp + '\'' +
                    '}';
        }
    }

    /**
     * This bean does not override toString, so printing it gives Object's class-name-and-hash
     * form. The outer toString skips it entirely.
     */
    public static class RSBean {
        public long f;
        public String uuid;
        public long t;
    }

    /**
     * toString prints all five fields.
     */
    public static class MpBean {
        public int ht;
        public String i;
        public int c;
        public String m;
        public int e;

        @Override
        public String toString() {
            return "MpBean{" +
                    "ht=" + ht +
                    ", i='" + i + '\'' +
                    ", c=" + c +
                    ", m='" + m + '\'' +
                    ", e=" + e +
                    '}';
        }
    }

    /**
     * There is no toString override, and ids stays null until it is assigned, so callers must
     * check it before they iterate.
     */
    public static class MCBean {
        public String i;
        public String rsi;
        public String ei;
        public String dk;
        public String red;
        public List<String> ids;
    }

    /**
     * There is no toString override. The lists h and c hold the inner types declared below, and
     * both lists stay null until they are assigned.
     */
    public static class SNBean{
        public String t;
        public String st;
        public long u;
        public String e;
        public int nt;
        public String i;

        public List<HeadBean> h;
        public List<ValueBean> c;

        /**
         * HeadBean is a non-static inner class, so each instance is tied to an enclosing SNBean
         * and can only be created through one, as in sn.new HeadBean().
         */
        public class HeadBean{
            public boolean b;
            public int c;
            public String co;
            public String v;
        }

        /**
         * ValueBean is also non-static, so creating one needs an SNBean instance in the same way.
         */
        public class ValueBean{
            public String n;
            public String v;
        }


    }

    /**
     * toString prints all eighteen fields, including the boolean end.
     */
    public static class NpBean {
        public String i;
        public long f;
        public String fn;
        public String fh;
        public long t;
        public int tt;
        public int gi;
        public String gn;
        public String gh;
        public String st;
        public int oid;
        public String ono;
        public String on;
        public String c;
        public int pn;
        public String rn;
        public String ut;
        public boolean end;

        /**
         * This explicit no-argument constructor does nothing beyond the default one. It keeps a
         * no-argument constructor available even if other constructors are added later.
         */
        public NpBean() {
        }

        @Override
        public String toString() {
            return "NpBean{" +
                    "i='" + i + '\'' +
                    ", f=" + f +
                    ", fn='" + fn + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t=" + t +
                    ", tt=" + tt +
                    ", gi=" + gi +
                    ", gn='" + gn + '\'' +
                    ", gh='" + gh + '\'' +
                    ", st='" + st + '\'' +
                    ", oid=" + oid +
                    ", ono='" + ono + '\'' +
                    ", c='" + c + '\'' +
                    ", on='" + on + '\'' +
                    ", pn=" + pn +
                    ", rn='" + rn + '\'' +
                    ", ut='" + ut + '\'' +
                    ", end=" + end +
                    '}';
        }
    }
}
