/*
 * Membership test that forwards to a replaceable delegate and reports every object absent while no
 * delegate is set.
 */
package acr.browser.lightning.bloom;

public final class DelegatingFilter<T> implements MembershipTest<T> {
    private MembershipTest<T> delegate;

    // Bit 0 of the mask means no delegate was given.
    public DelegatingFilter(MembershipTest membershipTest, int mask) {
        this.delegate = (mask & 1) != 0 ? null : membershipTest;
    }

    /**
     * Can install or replace the delegate after construction; passing null makes test return
     * false.
     */
    public final void setDelegate(MembershipTest<T> membershipTest) {
        this.delegate = membershipTest;
    }

    @Override
    public boolean test(T obj) {
        MembershipTest<T> membershipTest = this.delegate;
        if (membershipTest != null) {
            return membershipTest.test(obj);
        }
        return false;
    }
}
