/*
Fourdimensional Matrix
*/

class Mat0
{protected double aa,ab,ac,ad,ba,bb,bc,bd,ca,cb,cc,cd,da,db,dc,dd;
 }
